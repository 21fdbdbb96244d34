// Stand-in for Curios' inventory data: the slot types of one wearer with their stacks; shared by the server and client copy of the same player, as the game's sync would keep them equal.
package top.theillusivec4.curios.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CuriosInventory {
    private final Map<String, CurioStacksHandler> handlers = new LinkedHashMap<>();

    public CuriosInventory(List<CuriosSlotData.SlotType> slotTypes) {
        for (CuriosSlotData.SlotType type : slotTypes) {
            handlers.put(type.identifier(), new CurioStacksHandler(type.identifier(), type.size(), type.visible()));
        }
    }

    public Map<String, CurioStacksHandler> handlers() {
        return Collections.unmodifiableMap(handlers);
    }
}
