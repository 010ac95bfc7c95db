/*
 * Holds one row of a stop overview table: the Stop it belongs to, plus display values such as
 * visit status, amounts, delivery point, payment method and visit address. Values are filled
 * through setters after construction. fillDefaultValues sets nothing, so unset numbers stay 0.0
 * and unset strings and the date stay null. Equality and hashing both start from the persistent
 * superclass and then add the wrapped Stop, so two rows match only when the superclass agrees and
 * their stops carry the same ID.
 */
package obvatia.x.helper;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;

import java.util.Date;
import java.util.Objects;

public class OverviewTableObject extends PersistentObject {

	/**
	 * The stop this row describes and the only field equals and hashCode read, so changing it
	 * through setSt changes the row's identity in hash-based collections.
	 */
	private Stop st;

	private String visitStatus;
	/**
	 * Amounts are plain doubles with no rounding and stay 0.0 until set.
	 */
	private double preBillAmount;
	private double totalAdjustments;
	private double totalAmount;
	private String reasonCode;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private String stopType;
	private String paymentMethod;
	private Date contractEndDate;
	private String stopStatus;
	/**
	 * Kept as text rather than a boolean; the class puts no limit on its values.
	 */
	private String chargeDeliveryFee;
	private String visitAddressStreet;
	private String visitAddressStreet2;
	private String visitAddressCity;
	private String visitAddressZipCode;
	private String visitAddressState;
	private double totalAmountUndelivered;
	private String purchaseOrder;
	private double pendingTotalAmount;

	/**
	 * The stop may be null here, but equals later reads its ID directly and needs it set.
	 */
	public OverviewTableObject(final Stop st) {
		super();
		this.st = st;
	}

	@Override
	public void fillDefaultValues() {
		// For this class we are not filling any default values.
	}

	public Stop getSt() {
		return st;
	}

	public void setSt(final Stop st) {
		this.st = st;
	}

	public String getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(final String visitStatus) {
		this.visitStatus = visitStatus;
	}

	public double getPreBillAmount() {
		return preBillAmount;
	}

	public void setPreBillAmount(final double preBillAmount) {
		this.preBillAmount = preBillAmount;
	}

	public double getTotalAdjustments() {
		return totalAdjustments;
	}

	public void setTotalAdjustments(final double totalAdjustments) {
		this.totalAdjustments = totalAdjustments;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(final double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(final String reasonCode) {
		this.reasonCode = reasonCode;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public void setDeliveryPointCode(final String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public void setDeliveryPointDesc(final String deliveryPointDesc) {
		this.deliveryPointDesc = deliveryPointDesc;
	}

	public String getStopType() {
		return stopType;
	}

	public void setStopType(final String stopType) {
		this.stopType = stopType;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(final String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getStopStatus() {
		return stopStatus;
	}

	public void setStopStatus(final String stopStatus) {
		this.stopStatus = stopStatus;
	}

	public String getChargeDeliveryFee() {
		return chargeDeliveryFee;
	}

	public void setChargeDeliveryFee(final String chargeDeliveryFee) {
		this.chargeDeliveryFee = chargeDeliveryFee;
	}

	public String getVisitAddressStreet() {
		return visitAddressStreet;
	}

	public void setVisitAddressStreet(final String visitAddressStreet) {
		this.visitAddressStreet = visitAddressStreet;
	}

	public String getVisitAddressStreet2() {
		return visitAddressStreet2;
	}

	public void setVisitAddressStreet2(final String visitAddressStreet2) {
		this.visitAddressStreet2 = visitAddressStreet2;
	}

	public String getVisitAddressCity() {
		return visitAddressCity;
	}

	public void setVisitAddressCity(final String visitAddressCity) {
		this.visitAddressCity = visitAddressCity;
	}

	public String getVisitAddressZipCode() {
		return visitAddressZipCode;
	}

	public void setVisitAddressZipCode(final String visitAddressZipCode) {
		this.visitAddressZipCode = visitAddressZipCode;
	}

	public String getVisitAddressState() {
		return visitAddressState;
	}

	public void setVisitAddressState(final String visitAddressState) {
		this.visitAddressState = visitAddressState;
	}

	public double getTotalAmountUndelivered() {
		return totalAmountUndelivered;
	}

	public void setTotalAmountUndelivered(final double totalAmountUndelivered) {
		this.totalAmountUndelivered = totalAmountUndelivered;
	}

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(final Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash and folds in the stop. For a superclass hash h the
		// result is 31 * h + Objects.hash(st), which is 31 + st.hashCode() for a non-null stop.
		int result = super.hashCode();
		result = prime * result + Objects.hash(st);
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// An exact class match is required, so a subclass instance never equals an
		// OverviewTableObject even when the superclass check passes. The superclass check runs
		// first and settles the result on its own when it returns false.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		final OverviewTableObject other = (OverviewTableObject) obj;
		// Compares only the stops' IDs, not the Stop objects, and ignores every display field, so
		// rows with different amounts but the same stop ID are equal.
		return Objects.equals(st.getID(), other.st.getID());
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(final String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public double getPendingTotalAmount() {
		return pendingTotalAmount;
	}

	public void setPendingTotalAmount(final double pendingTotalAmount) {
		this.pendingTotalAmount = pendingTotalAmount;
	}

}
