package obvatia.dal.billing;

import obvatia.dal.GenericPD;

import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceHeader extends GenericPD {
}
