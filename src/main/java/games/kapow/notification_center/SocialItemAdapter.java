/*
 * Feeds SocialItem rows to an Android list and gives each distinct templateId its own view type,
 * so a recycled row already holds a view drawn for the same template. add and addAll register new
 * templates, up to 1000 to match getViewTypeCount, and drop items whose template got no slot.
 * addAll also skips ids already in the items set. clear and remove keep that set in step, while
 * the template map is never emptied.
 */
package games.kapow.notification_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.common.collect.Lists;

import games.kapow.alerts.TemplateService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocialItemAdapter extends ArrayAdapter<SocialItem> {

  /**
   * Maps a templateId to its view type, numbered by first arrival: the first template gets 0, the
   * second gets 1, and so on up to 999.
   */
  private final Map<String, Integer> templateToViewTypeMap = new HashMap<>();

  private final Set<SocialItem> items = new HashSet<>();

  private final TemplateService templateService;

  public SocialItemAdapter(Context context, TemplateService templateService) {
    super(context, R.layout.social_item_layout, new ArrayList<>());
    this.templateService = templateService;
  }

  @Override
  public View getView(int pos, View view, ViewGroup parent) {
    // ListView hands back a recycled view only of the same view type, which here means the same
    // template, so the holder created once per new view keeps reusing its drawn template.
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.social_item_layout, parent, false);
      view.setTag(new SocialItemViewHolder(view, templateService));
    }

    ViewHolder<SocialItem> viewHolder = (ViewHolder<SocialItem>) view.getTag();
    viewHolder.bindModel(getContext(), getItem(pos));
    return view;
  }

  @Override
  public void add(SocialItem item) {
    if (templateToViewTypeMap.size() < 1000) {
      incrementViewTypeCountIfTemplateIsNew(item);
    }

    if (templateToViewTypeMap.containsKey(item.getTemplateId())) {
      super.add(item);
    }
  }

  private void incrementViewTypeCountIfTemplateIsNew(SocialItem item) {
    if (item != null && !templateToViewTypeMap.containsKey(item.getTemplateId())) {
      templateToViewTypeMap.put(item.getTemplateId(), templateToViewTypeMap.size());
    }
  }

  @Override
  public void addAll(Collection<? extends SocialItem> collectionChange) {
    CopyOnWriteArrayList<SocialItem> collection = new CopyOnWriteArrayList<>();
    for (SocialItem item : collectionChange) {
      if (!items.contains(item)) {
        collection.add(item);
      }
    }

    // For example, with 999 templates known and a batch bringing new templates A then B, A gets
    // type 999 and the map reaches 1000. The loop then breaks, and every item of B is filtered out
    // below.
    for (SocialItem item : collection) {
      if (templateToViewTypeMap.size() < 1000) {
        incrementViewTypeCountIfTemplateIsNew(item);
      } else {
        break;
      }
    }

    List<SocialItem> items = Lists.newArrayList();
    for (SocialItem item : collection) {
      if (templateToViewTypeMap.containsKey(item.getTemplateId())) {
        items.add(item);
      }
    }

    this.items.addAll(items);
    super.addAll(items);
  }

  @Override
  public void clear() {
    items.clear();
    super.clear();
  }

  @Override
  public void remove(SocialItem object) {
    items.remove(object);
    super.remove(object);
  }

  @Override
  public int getViewTypeCount() {
    // As we have a limit on the number of templates client may support,
    // set a higher sane upper limit to avoid number of types going up beyond a limit.
    return 1000;
  }

  /**
   * Every item in the list passed a containsKey check before it was added, so this lookup finds a
   * value to unbox.
   */
  @Override
  public int getItemViewType(int position) {
    SocialItem item = getItem(position);
    return templateToViewTypeMap.get(item.getTemplateId());
  }
}
