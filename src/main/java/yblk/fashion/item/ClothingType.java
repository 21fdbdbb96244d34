package yblk.fashion.item;

/** Clothing kinds and which skin layers they hide while worn. */
public enum ClothingType {
    /** T-shirt — body and full sleeves. */
    TSHIRT(true, true, false, false, 4f),
    /** Tank top — body only, no sleeves. */
    TANK_TOP(true, false, false, false, 0f),
    VEST(false, false, false, false, 0f),
    /** Hoodie — body + full sleeves, hood. */
    HOODIE(true, true, false, false, 11f),
    /** Jacket — body + full sleeves. */
    JACKET(true, true, false, false, 11f),
    /** Long coat — body + full sleeves + legs. */
    COAT(true, true, true, false, 10f),
    PANTS(false, false, true, false, 0f),
    SHORTS(false, false, true, false, 0f),
    SNEAKERS(false, false, true, false, 0f),
    SHOES(false, false, true, false, 0f),
    HAT(false, false, false, true, 0f),
    COWBOY_HAT(false, false, false, true, 0f),
    STRAW_HAT(false, false, false, true, 0f),
    CAP(false, false, false, false, 0f),
    HELMET(false, false, false, false, 0f),
    SCRAP_HELMET(false, false, false, false, 0f),
    SCRAP_VEST(false, false, false, false, 0f),
    SCRAP_PANTS(false, false, false, false, 0f),
    GHILLIE_HOOD(false, false, false, true, 0f),
    /** Ghillie shirt — body + sleeves. */
    GHILLIE_TOP(true, true, false, false, 12f),
    GHILLIE_PANTS(false, false, true, false, 0f),
    GHILLIE_BOOTS(false, false, true, false, 0f);

    public final boolean hideJacket;
    public final boolean hideSleeves;
    public final boolean hidePants;
    public final boolean hideHat;
    /** Sleeve length added to the arm layer's base Y; see {@link #sleeveHemY()}. */
    public final float sleeveHeight;

    /**
     * The argument order is hideJacket, hideSleeves, hidePants, hideHat, sleeveHeight. The
     * constants above are positional, so reordering parameters silently changes every piece.
     */
    ClothingType(boolean hideJacket, boolean hideSleeves, boolean hidePants, boolean hideHat, float sleeveHeight) {
        this.hideJacket = hideJacket;
        this.hideSleeves = hideSleeves;
        this.hidePants = hidePants;
        this.hideHat = hideHat;
        this.sleeveHeight = sleeveHeight;
    }

    /** Local layer Y of the sleeve hem / bottom. */
    public float sleeveHemY() {
        // Worked values: TSHIRT 4 gives 2.0, HOODIE and JACKET 11 give 9.0, and a sleeveless piece
        // gives -2.0.
        return -2.0F + sleeveHeight;
    }

    /** Hoodie and jacket have a hood. */
    public boolean hasHood() {
        return this == HOODIE || this == JACKET;
    }

    public boolean isOuterwear() {
        return this == HOODIE || this == JACKET || this == COAT;
    }

    public boolean isVest() {
        return this == VEST || this == SCRAP_VEST;
    }

    public boolean isCurioPants() {
        return this == SCRAP_PANTS;
    }

    /** Outerwear, vests and scrap pants. */
    public boolean isCurioWear() {
        // Curio wear never shows the clothing mod slot; see showsModSlot.
        return isOuterwear() || isVest() || isCurioPants();
    }

    public boolean isLeggings() {
        return this == PANTS || this == SHORTS || this == GHILLIE_PANTS;
    }

    public boolean isGhillie() {
        return this == GHILLIE_HOOD || this == GHILLIE_TOP || this == GHILLIE_PANTS || this == GHILLIE_BOOTS;
    }

    public boolean isBoots() {
        return this == SNEAKERS || this == SHOES || this == GHILLIE_BOOTS;
    }

    /** Any head piece. */
    public boolean isHelmet() {
        // This includes CAP and GHILLIE_HOOD. Every head piece can take a cigarette mod.
        return this == HAT || this == CAP || this == COWBOY_HAT || this == STRAW_HAT || this == HELMET
                || this == SCRAP_HELMET || this == GHILLIE_HOOD;
    }

    public boolean hidesFaceCosmetics() {
        return this == HELMET || this == SCRAP_HELMET || this == GHILLIE_HOOD;
    }

    public boolean isChestShirt() {
        return this == TSHIRT || this == TANK_TOP || this == GHILLIE_TOP;
    }

    /** Wearable can accept a body bag ({@link PouchItem}) in the mod slot. */
    public boolean acceptsPouch() {
        // Chest shirts and leggings qualify. Boots, head pieces and curio wear do not.
        return isChestShirt() || isLeggings();
    }

    /**
     * Leggings accept a pouch but are not the body pouch slot; only chest shirts are.
     */
    public boolean isPouchBodySlot() {
        return isChestShirt();
    }

    /** Wearable can accept an armor plate in the mod slot. */
    public boolean acceptsPlate() {
        // These are the same types as acceptsPouch.
        return isChestShirt() || isLeggings();
    }

    /** Whether the clothing mod slot is shown for this piece. */
    public boolean showsModSlot() {
        return !isCurioWear();
    }

    /** Fabric needed to sew this piece. */
    public int sewFabricCost() {
        // This switch has no default, so every constant needs a case. A new ClothingType without
        // one will not compile.
        return switch (this) {
            case TANK_TOP -> 2;
            case TSHIRT -> 3;
            case VEST -> 1;
            case HOODIE -> 5;
            case JACKET -> 8;
            case COAT -> 6;
            case PANTS -> 4;
            case SHORTS -> 2;
            case SNEAKERS, CAP -> 1;
            // These pieces cost no fabric.
            case SHOES, COWBOY_HAT, STRAW_HAT, SCRAP_HELMET, SCRAP_VEST, SCRAP_PANTS -> 0;
            case HAT -> 2;
            case HELMET -> 1;
            case GHILLIE_HOOD -> 2;
            case GHILLIE_TOP -> 6;
            case GHILLIE_PANTS -> 4;
            case GHILLIE_BOOTS -> 2;
        };
    }

    /** Leather needed besides fabric. */
    public int sewLeatherCost() {
        return switch (this) {
            case COAT -> 3;
            case SHOES -> 3;
            case SNEAKERS -> 2;
            case COWBOY_HAT -> 2;
            default -> 0;
        };
    }

    /** Plates needed to sew a helmet or vest. */
    public int sewPlateCost() {
        return switch (this) {
            case VEST -> 3;
            case HELMET -> 3;
            default -> 0;
        };
    }

    /** Wheat needed to sew a straw hat. */
    public int sewWheatCost() {
        return this == STRAW_HAT ? 3 : 0;
    }

    /** Leaves needed to sew a ghillie piece. */
    public int sewLeavesCost() {
        return switch (this) {
            case GHILLIE_HOOD -> 7;
            case GHILLIE_TOP -> 5;
            case GHILLIE_PANTS -> 6;
            case GHILLIE_BOOTS -> 4;
            default -> 0;
        };
    }

    /** Total scrap fabric granted when uncrafting this item. */
    public int uncraftFabricCount() {
        return switch (this) {
            case TANK_TOP, VEST, HELMET, SNEAKERS, CAP, HAT, GHILLIE_HOOD, GHILLIE_BOOTS -> 1;
            case SHOES, COWBOY_HAT, STRAW_HAT, SCRAP_HELMET, SCRAP_VEST, SCRAP_PANTS -> 0;
            // Every type reaching this branch costs at least 2 fabric, so the result is never
            // negative. For example, TSHIRT 3 gives 2, JACKET 8 gives 7 and COAT 6 gives 5.
            default -> sewFabricCost() - 1;
        };
    }

    /** Extra feature slots granted by this piece. */
    public int featuresSlotBonus() {
        // Unlisted types, including all head pieces except the ghillie hood, add 0.
        return switch (this) {
            case VEST, PANTS -> 3;
            case SHORTS -> 2;
            case HOODIE, JACKET, COAT -> 4;
            case GHILLIE_HOOD, GHILLIE_BOOTS -> 2;
            case GHILLIE_TOP -> 3;
            case GHILLIE_PANTS -> 2;
            default -> 0;
        };
    }
}
