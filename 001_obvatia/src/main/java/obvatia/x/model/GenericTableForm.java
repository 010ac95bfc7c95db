package obvatia.x.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A form showing a table of rows, which can be exported to a file of the given name and title.
 */
public abstract class GenericTableForm<T> extends GenericForm<T> {

	/**
	 * Empty, not null, until setRows is called. setRows keeps the caller's list as it is given.
	 */
	private List<T> rows = new ArrayList<>();
	private String exportFileName;
	private String exportFileTitle;

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public void setExportFileName(String exportFileName) {
		this.exportFileName = exportFileName;
	}

	public void setExportFileTitle(String exportFileTitle) {
		this.exportFileTitle = exportFileTitle;
	}

	public abstract String getTableFormTitle();
}
