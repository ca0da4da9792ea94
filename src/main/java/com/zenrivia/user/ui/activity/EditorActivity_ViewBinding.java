/*
 * Binds EditorActivity's view fields to the views found in a source hierarchy and routes clicks on
 * three of them to target.onViewClicked. The constructor looks up each required view and casts it
 * to the field's type. The three clickable views are also kept in fields so unbind can detach
 * their listeners. unbind clears every field on the target and then the target reference itself,
 * so a binding can be undone only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditorActivity_ViewBinding<T extends EditorActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener. The next two fields serve the
     * same purpose for the other clickable views.
     */
    private View view2131624579;

    private View view2131624582;

    private View view2131624173;

    @UiThread
    public EditorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.layoutTitleName = Utils.findRequiredViewAsType(source, R.id.layout_title_name, "field 'layoutTitleName'", LinearLayout.class);
        target.ivMineBack = Utils.findRequiredViewAsType(source, R.id.iv_mine_back, "field 'ivMineBack'", ImageView.class);
        target.tvMineBack = Utils.findRequiredViewAsType(source, R.id.tv_mine_back, "field 'tvMineBack'", TextView.class);
        // Clickable views are fetched untyped first so the same View can be cast into its field
        // and also given the listener and stored for unbind.
        View view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        view2131624579 = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view2131624582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPublictitle = Utils.findRequiredViewAsType(source, R.id.ll_publictitle, "field 'llPublictitle'", RelativeLayout.class);
        target.editUserImage = Utils.findRequiredViewAsType(source, R.id.edit_user_image, "field 'editUserImage'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.layout_edit_face, "field 'layoutEditFace' and method 'onViewClicked'");
        target.layoutEditFace = Utils.castView(view, R.id.layout_edit_face, "field 'layoutEditFace'", LinearLayout.class);
        view2131624173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEditNickname = Utils.findRequiredViewAsType(source, R.id.et_edit_nickname, "field 'etEditNickname'", EditText.class);
        target.layoutEditSpec = Utils.findRequiredViewAsType(source, R.id.layout_edit_spec, "field 'layoutEditSpec'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleName = null;
        target.layoutTitleName = null;
        target.ivMineBack = null;
        target.tvMineBack = null;
        target.layoutBack = null;
        target.tvSure = null;
        target.llPublictitle = null;
        target.editUserImage = null;
        target.layoutEditFace = null;
        target.etEditNickname = null;
        target.layoutEditSpec = null;

        // Listeners are removed so these views stop holding the anonymous listeners, which in turn
        // reference target.
        view2131624579.setOnClickListener(null);
        view2131624579 = null;
        view2131624582.setOnClickListener(null);
        view2131624582 = null;
        view2131624173.setOnClickListener(null);
        view2131624173 = null;

        // Cleared last because the field assignments above go through the local copy of target.
        this.target = null;
    }
}
