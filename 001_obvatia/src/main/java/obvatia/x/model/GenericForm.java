package obvatia.x.model;

import obvatia.bl.applicationaccess.webX.IWebDialog;

import java.io.Serializable;

/**
 * Base of the backing beans of web client X; T is the kind of object the form is about.
 */
public abstract class GenericForm<T> implements Serializable {

	/**
	 * The dialog the licence must grant for this form to be used.
	 */
	public abstract IWebDialog getLicenseDialogCode();
}
