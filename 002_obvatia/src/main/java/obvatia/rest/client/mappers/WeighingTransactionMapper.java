/*
 * Maps a weighing transaction to and from its resource, delegating the container, container type,
 * customer, department, distribution point and weighing category to their mappers. Mapping the
 * container goes through ContainerMapper, which runs its own customer and department lookups for
 * each transaction. The creation timestamp is converted between the server's default time zone and
 * UTC, while the cancellation timestamp is converted without any zone shift. A parent transaction
 * is carried only as an ID, with -1 meaning none.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.WeighingTransaction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.WeighingTransactionResource;
import obvatia.util.ABSDateUtils;

import java.sql.Timestamp;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeighingTransactionMapper implements GenericMapper<WeighingTransactionResource, WeighingTransaction>{

    @Autowired
    private ContainerMapper containerMapper;
    @Autowired
    private CustomerMapper customerMapper;
    @Autowired
    private DepartmentMapper departmentMapper;
    @Autowired
    private WeighingCategoryMapper weighingCategoryMapper;
    @Autowired
    private ContainerTypeMapper containerTypeMapper;
    @Autowired
    private DistributionPointMapper distributionPointMapper;

    @Override
    public void updateResourceFromPO(WeighingTransactionResource weighingTransactionResource, WeighingTransaction weighingTransaction) throws ServerArchipelException {
        // The creation time is sent as a UTC JavaScript-style long, computed from the stored
        // timestamp taken as local time in the JVM's default zone.
        weighingTransactionResource.setCreationTimestamp(ABSDateUtils.fromTimestampToUTCJavaScriptLong(weighingTransaction.getCreationTimestamp(), TimeZone.getDefault().getID()));
        // ContainerMapper fills the container resource, including its separately looked-up
        // customer and last distribution point.
        weighingTransactionResource.setContainer(containerMapper.getResourceFromPO(weighingTransaction.getContainer()));
        weighingTransactionResource.setContainerType(containerTypeMapper.getResourceFromPO(weighingTransaction.getContainerType()));
        weighingTransactionResource.setCustomer(customerMapper.getResourceFromPO(weighingTransaction.getCustomer()));
        weighingTransactionResource.setDepartment(departmentMapper.getResourceFromPO(weighingTransaction.getDepartment()));
        weighingTransactionResource.setDistributionPoint(distributionPointMapper.getResourceFromPO(weighingTransaction.getDistributionPoint()));
        weighingTransactionResource.setWeighingCategory(weighingCategoryMapper.getResourceFromPO(weighingTransaction.getWeighingCategory()));
        weighingTransactionResource.setGrossWeight(weighingTransaction.getGrossWeight());
        weighingTransactionResource.setTareWeight(weighingTransaction.getTareWeight());
        // A missing parent is sent as -1; only the parent's ID crosses to the resource.
        weighingTransactionResource.setParentWeighingTransactionID(weighingTransaction.getParentWeighingTransaction() != null ? weighingTransaction.getParentWeighingTransaction().getID() : -1);
        weighingTransactionResource.setTransferStatus(weighingTransaction.getTransferStatus());
        // The cancellation time is converted without a time-zone shift, unlike the creation time
        // above.
        weighingTransactionResource.setCancellationTimestamp(ABSDateUtils.fromTimestampToLong(weighingTransaction.getCancellationTimestamp()));
        weighingTransactionResource.setWeightDecimals(weighingTransaction.getWeightDecimals());
        weighingTransactionResource.setWeighingSequenceNr(weighingTransaction.getWeighingSequencenr());
        weighingTransactionResource.setWeighingTransactionType(weighingTransaction.getWeighingTransactionType());
        weighingTransactionResource.setOrigin(weighingTransaction.getOrigin());
        weighingTransactionResource.setBrandType(weighingTransaction.getBrandType());
        // The undeliverable flag is sent as the enum's value, not the enum itself.
        weighingTransactionResource.setExchangeCartUndeliverable(weighingTransaction.getExchangeCartUndeliverable().getValue());
    }

    @Override
    public void updatePOFromResource(WeighingTransaction weighingTransaction, WeighingTransactionResource weighingTransactionResource) throws ServerArchipelException {
        // A creation time of zero or below leaves the transaction's existing creation timestamp
        // untouched instead of clearing it.
        if(weighingTransactionResource.getCreationTimestamp() > 0) {
            // Reverses the outgoing conversion: the long is read as a UTC date-time, moved into
            // the default zone, then turned into a SQL Timestamp. A server running at UTC+2 would
            // turn a 10:00 UTC value into a 12:00 timestamp.
            weighingTransaction.setCreationTimestamp(Timestamp.valueOf(ABSDateUtils.getLocalDateTimeInNewTimeZone(ABSDateUtils.fromLongToLocalDateTime(weighingTransactionResource.getCreationTimestamp()), "UTC", TimeZone.getDefault().getID())));
        }
        weighingTransaction.setContainer(containerMapper.getPOFromResource(weighingTransactionResource.getContainer()));
        weighingTransaction.setContainerType(containerTypeMapper.getPOFromResource(weighingTransactionResource.getContainerType()));
        weighingTransaction.setCustomer(customerMapper.getPOFromResource(weighingTransactionResource.getCustomer()));
        weighingTransaction.setDepartment(departmentMapper.getPOFromResource(weighingTransactionResource.getDepartment()));
        weighingTransaction.setDistributionPoint(distributionPointMapper.getPOFromResource(weighingTransactionResource.getDistributionPoint()));
        weighingTransaction.setWeighingCategory(weighingCategoryMapper.getPOFromResource(weighingTransactionResource.getWeighingCategory()));
        weighingTransaction.setGrossWeight(weighingTransactionResource.getGrossWeight());
        weighingTransaction.setTareWeight(weighingTransactionResource.getTareWeight());
        // A parent ID above zero becomes a WeighingTransaction holding only that ID; zero or below
        // clears the parent.
        weighingTransaction.setParentWeighingTransaction((weighingTransactionResource.getParentWeighingTransactionID() > 0) ? new WeighingTransaction(weighingTransactionResource.getParentWeighingTransactionID()) : null);
        weighingTransaction.setTransferStatus(weighingTransactionResource.getTransferStatus());
        // Converted without a zone shift, matching how it was sent.
        weighingTransaction.setCancellationTimestamp(ABSDateUtils.fromLongToTimestamp(weighingTransactionResource.getCancellationTimestamp()));
        weighingTransaction.setWeightDecimals(weighingTransactionResource.getWeightDecimals());
        weighingTransaction.setWeighingSequenceNr(weighingTransactionResource.getWeighingSequenceNr());
        weighingTransaction.setWeighingTransactionType(weighingTransactionResource.getWeighingTransactionType());
        weighingTransaction.setOrigin(weighingTransactionResource.getOrigin());
        weighingTransaction.setBrandType(weighingTransactionResource.getBrandType());
        // Rebuilds the enum from the resource's value through ExchangeCartUndeliverable.valueOf.
        weighingTransaction.setExchangeCartUndeliverable(WeighingTransaction.ExchangeCartUndeliverable.valueOf(weighingTransactionResource.getExchangeCartUndeliverable()));
    }
}
