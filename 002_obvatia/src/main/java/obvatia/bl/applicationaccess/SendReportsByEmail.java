/*
 * Holds no state itself and cannot be instantiated. Its nested POEmailEntity is a value holder,
 * filled field by field through setters, for one document to be e-mailed.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * Documents that go to customers by e-mail.
 */
public final class SendReportsByEmail {

    /**
     * Private, so the class serves only as a namespace for the nested type.
     */
    private SendReportsByEmail() {
    }

    /**
     * One document to send (a stop's container usage report, a consignment note, a packing note):
     * its customer, contact person (number -999: none) and business unit.
     */
    public static class POEmailEntity extends PersistentObject {

        /**
         * The note's own number, kept apart from the inherited ID that equals and hashCode use.
         */
        private long noteNumber;
        private long customerID;
        private long customerNumber;
        private String customerName;
        private long contactPersonNumber;
        private String contactPersonName;
        /**
         * Stored as given; nothing here checks its form or that it is present.
         */
        private String toEmailAddress;
        private long businessUnitId;
        private boolean allowEmail;
        /**
         * Refers to the route drive by its ID rather than by a RouteControl object; it stays 0
         * until set.
         */
        private long routeControlID;
        private int pnOrigin;

        /**
         * Sets only the ID. Every other field keeps Java's default (0, false or null) until its
         * setter is called, so an unset contact person number reads 0, not -999.
         */
        public POEmailEntity(long id) {
            super(id);
        }

        public long getNoteNumber() {
            return noteNumber;
        }

        public void setNoteNumber(long noteNumber) {
            this.noteNumber = noteNumber;
        }

        public long getCustomerID() {
            return customerID;
        }

        public void setCustomerID(long customerID) {
            this.customerID = customerID;
        }

        public long getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(long customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public long getContactPersonNumber() {
            return contactPersonNumber;
        }

        public void setContactPersonNumber(long contactPersonNumber) {
            this.contactPersonNumber = contactPersonNumber;
        }

        public String getContactPersonName() {
            return contactPersonName;
        }

        public void setContactPersonName(String contactPersonName) {
            this.contactPersonName = contactPersonName;
        }

        public String getToEmailAddress() {
            return toEmailAddress;
        }

        public void setToEmailAddress(String toEmailAddress) {
            this.toEmailAddress = toEmailAddress;
        }

        public long getBusinessUnitId() {
            return businessUnitId;
        }

        public void setBusinessUnitId(long businessUnitId) {
            this.businessUnitId = businessUnitId;
        }

        public boolean isAllowEmail() {
            return allowEmail;
        }

        public void setAllowEmail(boolean allowEmail) {
            this.allowEmail = allowEmail;
        }

        public long getRouteControlID() {
            return routeControlID;
        }

        public void setRouteControlID(long routeControlID) {
            this.routeControlID = routeControlID;
        }

        public int getPnOrigin() {
            return pnOrigin;
        }

        public void setPnOrigin(int pnOrigin) {
            this.pnOrigin = pnOrigin;
        }
    }
}
