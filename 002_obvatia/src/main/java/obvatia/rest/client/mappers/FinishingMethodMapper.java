/*
 * Maps a finishing method's code, description and audit fields to and from its resource. When the
 * domain object has no description, the outgoing resource gets the text for the current session's
 * language instead.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.FinishingMethodResource;

import org.springframework.stereotype.Service;

@Service
public class FinishingMethodMapper implements GenericMapper<FinishingMethodResource, FinishingMethod> {

    @Override
    public void updateResourceFromPO(FinishingMethodResource finishingMethodResource, FinishingMethod finishingMethod) throws ServerArchipelException {
        finishingMethodResource.setCode(finishingMethod.getCode());
        finishingMethodResource.setDescription(getDescription(finishingMethod));
        finishingMethodResource.setSystemUserID(finishingMethod.getSystemUserID());
        finishingMethodResource.setTimestamp(finishingMethod.getTimestamp());
    }

    /**
     * Prefers the explicit description. Otherwise it asks for the description in the language of
     * the session returned by ServerSessionMgr.getCurrentSession(), so this branch relies on a
     * current session being available on the calling thread.
     */
    private static String getDescription(FinishingMethod finishingMethod) {
        return finishingMethod.getDescription() != null ? finishingMethod.getDescription()
                : finishingMethod.getStringDescription(ServerSessionMgr.getCurrentSession().getCurrentLanguage());
    }

    @Override
    public void updatePOFromResource(FinishingMethod finishingMethod, FinishingMethodResource finishingMethodResource) throws ServerArchipelException {
        finishingMethod.setCode(finishingMethodResource.getCode());
        // The resource's description is stored as given, so after a round trip a language-derived
        // fallback text becomes the object's own description.
        finishingMethod.setDescription(finishingMethodResource.getDescription());
        finishingMethod.setSystemUserID(finishingMethodResource.getSystemUserID());
        finishingMethod.setTimestamp(finishingMethodResource.getTimestamp());
    }
}
