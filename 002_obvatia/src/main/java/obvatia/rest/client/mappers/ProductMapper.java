/*
 * Maps a product to and from its resource. The product group, weighing category and pack contents
 * list go to their own mappers. As with finishing methods, an absent description is replaced on
 * output by the text for the current session's language. Scalar fields such as pack type,
 * theoretical weight and active flag are copied directly.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.product.Product;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.ProductResource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductMapper implements GenericMapper<ProductResource, Product>{

    @Autowired
    private ProductGroupMapper productGroupMapper;
    @Autowired
    private WeighingCategoryMapper weighingCategoryMapper;
    @Autowired
    private PackContentsMapper packContentsMapper;

    @Override
    public void updateResourceFromPO(ProductResource productResource, Product product) throws ServerArchipelException {
        productResource.setCode(product.getCode());
        productResource.setDescription(getDescription(product));
        productResource.setPackType(product.getPackType());
        productResource.setUniquePoolItem(product.isUniquePoolItem());
        productResource.setProductGroup(productGroupMapper.getResourceFromPO(product.getProductGroup()));
        productResource.setTheoreticalWeight(product.getTheoreticalWeight());
        productResource.setWeighingCategory(weighingCategoryMapper.getResourceFromPO(product.getWeighingCategory()));
        // All pack contents are sent as one list converted by PackContentsMapper.
        productResource.setPackContentsList(packContentsMapper.getResourcesFromPersistentObjects(product.getAllPackContents()));
        productResource.setActive(product.isActive());
        productResource.setSystemUserID(product.getSystemUserID());
        productResource.setTimestamp(product.getTimestamp());
    }

    /**
     * Uses the explicit description when present. Otherwise it uses the current session's
     * language, which requires a session to exist when a product without a description is mapped.
     */
    private static String getDescription(Product product) {
        return product.getDescription() != null ? product.getDescription()
                : product.getStringDescription(ServerSessionMgr.getCurrentSession().getCurrentLanguage());
    }

    @Override
    public void updatePOFromResource(Product product, ProductResource productResource) throws ServerArchipelException {
        product.setCode(productResource.getCode());
        // The incoming description is copied verbatim, so fallback text received from a client
        // becomes the product's description.
        product.setDescription(productResource.getDescription());
        product.setPackType(productResource.getPackType());
        product.setUniquePoolItem(productResource.isUniquePoolItem());
        product.setProductGroup(productGroupMapper.getPOFromResource(productResource.getProductGroup()));
        product.setTheoreticalWeight(productResource.getTheoreticalWeight());
        product.setWeighingCategory(weighingCategoryMapper.getPOFromResource(productResource.getWeighingCategory()));
        // Replaces the product's entire pack contents with the converted resource list.
        product.setAllPackContents(packContentsMapper.getPersistentObjectsFromResources(productResource.getPackContentsList(), LoadActions.NO_ACTION));
        product.setActive(productResource.isActive());
        product.setSystemUserID(productResource.getSystemUserID());
        product.setTimestamp(productResource.getTimestamp());
    }
}
