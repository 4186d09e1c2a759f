/*
 * Binds the activity_auditoria layout: inflate builds the view tree and hands it to bind, which
 * finds the content pager and the frameContent frame by id and stores them with the root in final
 * fields. Because bind throws on the first view it cannot find, every binding it returns holds
 * non-null views.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import br.com.miletix.winthor.modulo38.mobile.ui.components.PcViewPager;

public final class ActivityAuditoriaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PcViewPager content;

  @NonNull
  public final FrameLayout frameContent;

  private ActivityAuditoriaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PcViewPager content, @NonNull FrameLayout frameContent) {
    this.rootView = rootView;
    this.content = content;
    this.frameContent = frameContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies LayoutParams for the root;
    // attaching happens below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auditoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditoriaBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the exception below.
    int id;
    missingId: {
      PcViewPager content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      FrameLayout frameContent = rootView.findViewById(R.id.frameContent);
      if (frameContent == null) {
        id = R.id.frameContent;
        break missingId;
      }
      return new ActivityAuditoriaBinding((CoordinatorLayout) rootView, content, frameContent);
    }
    // The lookup order decides the message: if both views are missing, only content is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
