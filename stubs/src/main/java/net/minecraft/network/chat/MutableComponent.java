// Stand-in for Minecraft's MutableComponent: a Component whose style and siblings can be changed.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object[] args) {
        return new MutableComponent(null, key, args == null ? new Object[0] : args);
    }

    /** setStyle */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) {
        return m_130948_(style.m_131157_(format));
    }

    private String ownText() {
        if (key == null) {
            return literal;
        }
        String pattern = Language.m_128107_().m_6834_(key);
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        int next = 0;
        // A format other than %s or %% is copied as written here, and an argument index out of
        // range adds nothing; in Minecraft either case makes the whole pattern show as plain
        // untranslated text.
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            String type = m.group(2);
            if ("%".equals(type) && m.group(1) == null) {
                sb.append('%');
            } else if ("s".equals(type)) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index >= 0 && index < args.length) {
                    Object arg = args[index];
                    sb.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
                }
            } else {
                sb.append(m.group());
            }
        }
        sb.append(pattern.substring(last));
        return sb.toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) {
            sb.append(c.getString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.literal, literal) && Objects.equals(c.key, key)
                && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        String base = key == null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return base + (siblings.isEmpty() ? "" : siblings.toString());
    }
}
