package obvatia.rest.client.mappers;

import obvatia.bl.PersistentObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.PersistentResource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;

/**
 * Maps between a persistent object P and its REST resource R; a mapper writes the two updates.
 * A mapped object is new, of the class named in the mapper's type arguments, with the ID of the
 * one it is mapped from. Null (an object or a list) maps to null.
 */
public interface GenericMapper<R extends PersistentResource<P>, P extends PersistentObject> {

    void updateResourceFromPO(R resource, P po) throws ServerArchipelException;

    void updatePOFromResource(P po, R resource) throws ServerArchipelException;

    default R getResourceFromPO(P po) throws ServerArchipelException {
        if (po == null)
            return null;
        // Index 0 is R. Resolution needs the concrete mapper class to fix both type arguments, as
        // DepartmentMapper does with DepartmentResource and Department.
        R resource = newObject(0);
        // The ID is set before the update, so an overriding update can already read it.
        resource.setID(po.getID());
        updateResourceFromPO(resource, po);
        return resource;
    }

    default P getPOFromResource(R resource) throws ServerArchipelException {
        if (resource == null)
            return null;
        // Index 1 is P.
        P po = newObject(1);
        po.setID(resource.getID());
        updatePOFromResource(po, resource);
        return po;
    }

    default List<R> getResourcesFromPersistentObjects(List<P> pos) throws ServerArchipelException {
        if (pos == null)
            return null;
        List<R> resources = new ArrayList<>();
        // A null element maps to a null element; size and order are kept.
        for (P po : pos)
            resources.add(getResourceFromPO(po));
        return resources;
    }

    /**
     * With NO_ACTION the objects are only mapped; nothing more is loaded for them.
     */
    default List<P> getPersistentObjectsFromResources(List<R> resources, LoadActions loadAction) throws ServerArchipelException {
        if (resources == null)
            return null;
        List<P> pos = new ArrayList<>();
        // Null elements map to null; size and order are kept.
        for (R resource : resources)
            pos.add(getPOFromResource(resource));
        return pos;
    }

    @SuppressWarnings("unchecked")
    private <T> T newObject(int typeArgument) {
        // Resolved from the runtime class through its GenericMapper ancestry. BeanUtils needs R
        // and P to have a no-argument constructor.
        return (T) BeanUtils.instantiateClass(ResolvableType.forClass(getClass()).as(GenericMapper.class).resolveGeneric(typeArgument));
    }
}
