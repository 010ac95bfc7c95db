package obvatia.rest.client.mappers;

/**
 * What is done for persistent objects made from resources besides the mapping.
 */
public enum LoadActions {
    /**
     * The only constant; GenericMapper's list mapping from resources takes it as a parameter.
     */
    NO_ACTION
}
