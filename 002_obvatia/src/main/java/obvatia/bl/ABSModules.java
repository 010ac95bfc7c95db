package obvatia.bl;

/**
 * Optional modules; a module is active when the MODULE table holds its name.
 */
public enum ABSModules {
    /**
     * A module's constant name must match the name held in the MODULE table exactly.
     */
    AUSCUSTOM, UNFCUSTOM, AMMCUSTOM
}
