/*
 * Binds a SocialItem to a list row by drawing its template once into the row's root_view
 * container, then rebinding the item's template values on each later call. The drawn
 * TemplateRootView stays as child 0, so each holder serves one template, matching the adapter's
 * one view type per template.
 */
package games.kapow.notification_center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import games.kapow.alerts.InvalidTemplateDataException;
import games.kapow.alerts.TemplateRootView;
import games.kapow.alerts.TemplateService;
import games.kapow.utils.ui.UIUtils;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SocialItemViewHolder implements ViewHolder<SocialItem> {

  /**
   * This object is shared by every holder, and each constructor sets the same 8 dp side margins on
   * it, so repeated calls leave it unchanged.
   */
  private static final FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  private static final Logger logger =
      LoggerFactory.getTrimmer(SocialItemViewHolder.class.getSimpleName());
  private final TemplateService templateService;
  private final ViewGroup rootView;

  public SocialItemViewHolder(View view, TemplateService templateService) {
    this.templateService = templateService;
    rootView = (ViewGroup) view.findViewById(R.id.root_view);

    int standardMarginDpToPx = UIUtils.dpToPxRounded(8.0);
    layoutParams.setMargins(standardMarginDpToPx, 0, standardMarginDpToPx, 0);
  }

  @Override
  public void bindModel(Context context, SocialItem baseItem) {
    if (baseItem == null || baseItem.getTemplateValues() == null) {
      return;
    }

    TemplateRootView templateRootView;
    try {
      // Drawing happens only on the first bind; if draw returns null nothing is added, so the next
      // bind tries again.
      if (rootView.getChildCount() == 0) {
        templateRootView = templateService.draw(context, baseItem.getTemplateId());
        if (templateRootView != null) {
          rootView.addView(templateRootView, layoutParams);
        }
      } else {
        templateRootView = (TemplateRootView) rootView.getChildAt(0);
      }

      if (templateRootView == null) {
        logger.error("Could not render zetlet");
        return;
      }

      // The bundle carries the item's id and template id to the template view alongside its
      // values.
      Bundle bundle = new Bundle();
      bundle.putString("notification_id", baseItem.getId());
      bundle.putString("template_id", baseItem.getTemplateId());
      templateRootView.bindModel(baseItem.getTemplateValues(), bundle);
      templateRootView.setBackgroundResource(R.drawable.rounded_border_card);
    } catch (InvalidTemplateDataException e) {
      logger.error(
          "Could not render zetlet for templateID %s and itemID %s",
          baseItem.getTemplateId(), baseItem.getId(), e);
    }
  }
}
