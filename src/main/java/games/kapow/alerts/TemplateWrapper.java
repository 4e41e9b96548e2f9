/*
 * Holds a Template together with its ID and a data string, and renders it. draw first creates a
 * TemplateRootView tied to this wrapper, then lets the template fill that view before returning
 * it.
 */
package games.kapow.alerts;

import android.content.Context;

public class TemplateWrapper {
  private final String templateID;
  private final Template template;
  private final String dataTemplate;

  public TemplateWrapper(String templateID, Template template, String dataTemplate) {
    this.templateID = templateID;
    this.template = template;
    this.dataTemplate = dataTemplate;
  }

  public TemplateRootView draw(Context context) throws InvalidTemplateDataException {
    TemplateRootView view = new TemplateRootView(context, this);
    template.draw(context, view);
    return view;
  }

  public Template getTemplate() {
    return template;
  }
}
