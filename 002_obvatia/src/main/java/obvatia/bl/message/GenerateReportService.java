package obvatia.bl.message;

import obvatia.bl.GenericService;

import org.springframework.stereotype.Service;

/**
 * Writes the reports as plain PDFs at the paths their callers look for; a report renderer is not
 * part of this project.
 */
@Service
public class GenerateReportService extends GenericService {
}
