package yblk.fashion.block;

import net.minecraft.util.StringRepresentable;

/** Which half of the two-block sewing station a block state represents. */
public enum SewingStationPart implements StringRepresentable {
	/**
	 * These names are stored in block states; renaming breaks saved worlds and model files.
	 */
	MAIN("main"),
	SIDE("side");

	private final String name;

	SewingStationPart(String name) {
		this.name = name;
	}

	@Override
	public String m_7912_() {
		return this.name;
	}
}
