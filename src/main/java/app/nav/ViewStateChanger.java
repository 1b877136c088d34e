/*
 * Swaps the screen inside a container when the navigation history changes. a() first hands the new
 * history to fallback, and fallback's completion callback does the swap. Unless the top key is
 * unchanged, it saves the outgoing view's state, inflates the new key's layout in a KeyContext and
 * restores that key's saved state. It then adds the view and either finishes at once or runs an
 * AnimatorTransition chosen by direction. When that transition runs, the completion travels in
 * TransitionParams to PendingTransition instead of being called here.
 */
package app.nav;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrolio.pdfscanner.main.MainActivity;
import com.zhuinden.simplestack.c_2;
import com.zhuinden.simplestack.h_2;
import com.zhuinden.simplestack.l_2;

import app.anim.AnimatorTransition;
import app.anim.NoOpTransition;
import app.anim.PendingTransition;
import app.anim.PreDrawStarter;
import app.anim.TransitionEndListener;
import app.slot.table.Bundleable;
import app.slot.table.History;
import app.slot.table.KeyContext;
import app.util.ListHelper;

public final class ViewStateChanger implements l_2 {
    /**
     * Chosen when direction is neither 1 nor -1.
     */
    public static final NoOpTransition NO_TRANSITION = new NoOpTransition();
    public Animation2 animator;
    public MainActivity activity;
    public ViewCache cache;
    public ViewGroup container;
    public l_2 fallback;
    public ContextFactory factory;
    public Restorer restorer;
    public HierarchySaver saver;
    public Scroller scroller;
    public Transition transition;

    public ViewStateChanger() {
    }

    /**
     * a() casts these fields to exactly these classes, so assigning another implementation to one
     * of them makes a() throw ClassCastException.
     */
    public static ViewStateChanger create(MainActivity mainActivity, ViewGroup viewGroup) {
        ViewStateChanger viewStateChanger = new ViewStateChanger();
        viewStateChanger.activity = mainActivity;
        viewStateChanger.container = viewGroup;
        viewStateChanger.fallback = new NoOpStateChanger();
        viewStateChanger.scroller = new DefaultScroller();
        viewStateChanger.restorer = new DefaultRestorer();
        viewStateChanger.factory = new InflaterFactory();
        viewStateChanger.saver = new DefaultHierarchySaver();
        viewStateChanger.cache = new NoOpCache();
        viewStateChanger.animator = new FadeAnimation();
        viewStateChanger.transition = new DefaultTransition();
        return viewStateChanger;
    }

    @Override
    public final void a(final History newHistory, final l_2.a_2 completion) {
        l_2.a_2 completionListener = new l_2.a_2() {

            @Override
            public final void a() {
                History change = newHistory;
                // Same top key as before: nothing to swap.
                if (ListHelper.elementFromEnd(1, change.top).equals(change.history.size() > 0 ? ListHelper.elementFromEnd(1, change.history) : null)) {
                    completion.a();
                    return;
                }
                // previousKey comes from the old history and is null when that history is empty;
                // newKey comes from change.top.
                final Object previousKey = change.history.size() > 0 ? ListHelper.elementFromEnd(1, change.history) : null;
                final Object newKey = ListHelper.elementFromEnd(1, change.top);
                ViewStateChanger changer = ViewStateChanger.this;
                int direction = change.direction;
                NoOpCache cache = (NoOpCache) changer.cache;
                cache.getClass();

                final ViewGroup viewGroup = changer.container;
                // The container's first child is treated as the current screen; it is null before
                // the first change.
                View previousView = viewGroup.getChildAt(0);
                HierarchySaver saver2 = changer.saver;
                // Saving needs both the outgoing view and its key, so the very first screen change
                // saves nothing.
                if (previousView != null && previousKey != null) {
                    ((DefaultHierarchySaver) saver2).getClass();
                    ActivityUtils.saveViewState(previousView);
                }
                KeyContext keyContext = new KeyContext(changer.activity, newKey);
                FadeAnimation animation2 = (FadeAnimation) changer.animator;
                animation2.getClass();
                // Both KeyContext layers carry newKey; the inflater, and so the new view, get this
                // context, and the restore below reads the key from it.
                KeyContext keyContext2 = new KeyContext(keyContext, newKey);
                TransitionParams params = new TransitionParams(changer, newKey, change, previousView, completion, previousKey, direction);
                ((InflaterFactory) changer.factory).getClass();
                LayoutInflater inflater = LayoutInflater.from(keyContext2);
                // Every key must implement LayoutKey, or this cast throws ClassCastException;
                // passing the container as parent without attaching lets the inflated layout get
                // its layout parameters.
                LayoutKey layoutKey = (LayoutKey) newKey;
                View newView = inflater.inflate(layoutKey.getLayoutId(), viewGroup, false);
                ((DefaultHierarchySaver) saver2).getClass();
                if (newView == null) {
                    throw new NullPointerException("You cannot restore state into null view!");
                }
                // The key read back from the new view's context picks the entry that saveViewState
                // stored. The hierarchy is restored from it, and Bundleable views also get its
                // bundle.
                c_2 navigator = ((NavigatorFragment) ActivityUtils.getActivity(newView.getContext()).getFragmentManager()
                        .findFragmentByTag("NAVIGATOR_BACKSTACK_HOST")).navigator;
                navigator.c();
                h_2 keyState = navigator.g(KeyContext.keyFrom(newView.getContext()));
                newView.restoreHierarchyState(keyState.b);
                if (newView instanceof Bundleable) {
                    ((Bundleable) newView).fromBundle(keyState.d);
                }
                PendingView pending = new PendingView(params, newView);
                DefaultScroller scroller2 = (DefaultScroller) changer.scroller;
                scroller2.getClass();
                // With no previous view there is nothing to animate: the view is added and
                // completion fires immediately.
                if (previousView == null) {
                    viewGroup.addView(newView);
                    DefaultRestorer restorer2 = (DefaultRestorer) changer.restorer;
                    restorer2.getClass();
                    completion.a();
                    return;
                }
                DefaultTransition transition2 = (DefaultTransition) changer.transition;
                transition2.getClass();
                // Direction 1 uses the new key's transition and -1 uses the previous key's, so
                // leaving C for B with -1 uses C's transition. The result must be an
                // AnimatorTransition for the cast below.
                KeyTransition transition3 = direction == 1 ? layoutKey.getTransition() : direction == -1 ? ((LayoutKey) previousKey).getTransition() : NO_TRANSITION;
                ChangeCompletion changeCompletion = new ChangeCompletion(pending);
                final AnimatorTransition animation = (AnimatorTransition) transition3;
                animation.getClass();
                // The new view is added after the previous one, which stays in the container here;
                // completion is not called on this path but is passed along through params,
                // pending and changeCompletion.
                viewGroup.addView(newView);

                PendingTransition pendingTransition = new PendingTransition(animation, previousView, newView, direction, viewGroup, changeCompletion);
                int width = newView.getWidth();
                int height = newView.getHeight();
                // Positive sizes mean the view was already laid out, so the animator starts now
                // with a TransitionEndListener; a freshly inflated view reports 0 until it is laid
                // out and takes the pre-draw path.
                if (width > 0 && height > 0) {
                    TransitionEndListener endListener = new TransitionEndListener(pendingTransition);
                    Animator animator2 = animation.createAnimator(previousView, newView);
                    animator2.addListener(endListener);
                    animator2.start();
                    return;
                }
                // Not measured yet: start the transition right before the first draw.
                newView.getViewTreeObserver().addOnPreDrawListener(new PreDrawStarter(newView, pendingTransition));
            }
        };
        fallback.a(newHistory, completionListener);
    }

    /**
     * These strategy interfaces and the default classes below declare no methods; a() only casts
     * to them and calls getClass().
     */
    public interface Scroller {
    }

    public interface Restorer {
    }

    public interface ContextFactory {
    }

    public interface HierarchySaver {
    }

    public interface ViewCache {
    }

    public interface Animation2 {
    }

    public interface Transition {
    }

    public static final class DefaultScroller implements Scroller {
    }

    public static final class DefaultRestorer implements Restorer {
    }

    public static final class InflaterFactory implements ContextFactory {
    }

    public static final class DefaultHierarchySaver implements HierarchySaver {
    }

    public static final class NoOpCache implements ViewCache {
    }

    public static final class FadeAnimation implements Animation2 {
    }

    public static final class DefaultTransition implements Transition {
    }

    /**
     * Completes immediately without looking at the history.
     */
    public static final class NoOpStateChanger implements l_2 {
        @Override
        public final void a(History newHistory, l_2.a_2 completion) {
            completion.a();
        }
    }
}
