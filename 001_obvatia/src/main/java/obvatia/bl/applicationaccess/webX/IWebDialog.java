package obvatia.bl.applicationaccess.webX;

/**
 * A dialog of a web client that the licence grants access to.
 */
public interface IWebDialog {
}
