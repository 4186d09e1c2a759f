/*
 * Connects the conferencia_activity layout to three views under its RelativeLayout root: a
 * BottomNavigationView, a PcViewPager and a FrameLayout. inflate produces the view tree and
 * forwards the root to bind. bind searches for each view by ID in that order and returns a binding
 * holding all three, or throws on the first one not found. The class only locates views and sets
 * no listeners or adapters.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import br.com.miletix.winthor.modulo38.mobile.ui.components.PcViewPager;

public final class ConferenciaActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final BottomNavigationView bottomNavMenu;

    public final PcViewPager content;

    public final FrameLayout frameContent;

    private ConferenciaActivityBinding(RelativeLayout rootView, BottomNavigationView bottomNavMenu,
            PcViewPager content, FrameLayout frameContent) {
        this.rootView = rootView;
        this.bottomNavMenu = bottomNavMenu;
        this.content = content;
        this.frameContent = frameContent;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ConferenciaActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConferenciaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView separately means a null parent works
        // when attachToParent is false, but throws a NullPointerException when it is true.
        View root = inflater.inflate(R.layout.conferencia_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConferenciaActivityBinding bind(View rootView) {

        int id;
        // A failed lookup breaks out of this block with id still set to the ID just tried. The
        // message below therefore names the first absent view in the order bottomNavMenu, content,
        // frameContent.
        missingId:
        {
            id = R.id.bottomNavMenu;
            BottomNavigationView bottomNavMenu = rootView.findViewById(id);
            if (bottomNavMenu == null) {
                break missingId;
            }

            id = R.id.content;
            PcViewPager content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.frameContent;
            FrameLayout frameContent = rootView.findViewById(id);
            if (frameContent == null) {
                break missingId;
            }

            return new ConferenciaActivityBinding((RelativeLayout) rootView, bottomNavMenu, content, frameContent);
        }
        // getResourceName turns the integer ID into its resource name for the message. It throws
        // Resources.NotFoundException if those resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
