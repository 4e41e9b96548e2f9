/*
 * Wraps a TemplatesRepository to store templates by id and draw them into root views.
 */
package games.kapow.alerts;

import android.content.Context;

import games.kapow.alerts.storage.TemplatesRepository;
import games.kapow.utils.string.StringUtils;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/** Stores templates and draws them by template id */
public class TemplateService {
    private static final Logger logger = LoggerFactory.getTrimmer(TemplateService.class.getSimpleName());

    private final TemplatesRepository repository;

    public TemplateService(TemplatesRepository repository) {
        this.repository = repository;
    }

    public void putTemplate(String templateID, String template, String dataTemplate) {
        repository.put(templateID, template, dataTemplate);
    }

    public TemplateWrapper getTemplateWrapper(String templateID) {
        return repository.get(templateID);
    }

    /**
     * A blank id throws. An unknown id returns null, and any error thrown while drawing, including
     * invalid template data, is logged and turned into null, so callers see null for both missing
     * and broken templates.
     */
    public TemplateRootView draw(Context context, String templateID) throws InvalidTemplateDataException {
        if (StringUtils.isNullOrWhiteSpace(templateID)) {
            throw new InvalidTemplateDataException("TemplateID " + templateID + " is null or empty");
        }

        TemplateWrapper templateWrapper = getTemplateWrapper(templateID);
        if (templateWrapper == null) {
            logger.debug("Unknown template for templateID %s", templateID);
            return null;
        }

        try {
            return templateWrapper.draw(context);
        } catch (Throwable t) {
            logger.error("Could not draw template %s. Error: %s", templateID, t);
            return null;
        }
    }
}
