package obvatia.bl.message;

import java.io.Serializable;

/**
 * What the web portal hands in with its orders; their report reads none of it.
 */
public class DTOReportWebOrderInfo implements Serializable {
}
