package obvatia.bl.customer;

/**
 * Companies whose documents have their own layout, by the company's short name.
 */
public enum CustomerCode {
    /**
     * getCode returns the same text as the constant's name.
     */
    AMM("AMM");

    private final String code;

    CustomerCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
