/*
 * Shows the focus-learning menu: a two-column grid of six study activities, each with an icon, a
 * label and a number, backed by a FocusLearnAdapter. The screen stays on while it is open. A
 * notice view is hidden or shown from a check on the package name and a string passed in by the
 * caller. Setup runs from initBaseView through initViews, which fills the item list before it
 * builds the grid that displays it.
 */
package com.raldator.focuslearn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.focuslearn.R;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import feature.app.focuslearn.util.FocusLearnAdapter;
import feature.app.focuslearn.util.FocusLearnItem;
import feature.app.focuslearn.util.FocusLearnUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusLearnActivity extends BFYBaseActivity {


    public ImageView backImage;
    public ImageView screenImage;
    public RecyclerView recyclerView;
    public List<FocusLearnItem> items = new ArrayList<>();
    public FocusLearnAdapter adapter;

    /**
     * The string is carried under the "security" extra, which initBaseView reads back to decide
     * whether tvSecurity is visible.
     */
    public static void startActivity(Context context,String s) {
        Intent intent = new Intent(context, FocusLearnActivity.class);
        intent.putExtra("security",s);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_focus_learn;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // tvSecurity is hidden when SecurityVerify.securityPackageName returns true for this
        // package name and the passed extra, and shown otherwise, including when the extra is
        // absent.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(),getIntent().getStringExtra("security"))?View.GONE:View.VISIBLE);
        setBarForWhite();
        initViews();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {
    }

    /**
     * initItems must run before initRecyclerView so the adapter receives the filled list; both
     * rely on the views found just above.
     */
    public final void initViews() {
        backImage = findViewById(R.id.iv_back);
        screenImage = findViewById(R.id.iv_screen);
        recyclerView = findViewById(R.id.rv_learn);
        FocusLearnUtils.initScreenView(this, screenImage);

        backImage.setOnClickListener(this::onBackClick);
        initItems();
        initRecyclerView();


    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Appends six entries to the shared items list, so calling it twice would show each activity
     * twice. The order matches the background and icon lists in StartFocusLearnActivity, which are
     * looked up by position.
     */
    public final void initItems() {
        items.add(new FocusLearnItem(R.mipmap.icon_reading_aloud, "朗读", 10));
        items.add(new FocusLearnItem(R.mipmap.icon_practice_listening, "练听力", 15));
        items.add(new FocusLearnItem(R.mipmap.icon_scientific_brain, "科学用脑", 25));
        items.add(new FocusLearnItem(R.mipmap.icon_brush_questions, "刷题", 45));
        items.add(new FocusLearnItem(R.mipmap.icon_recite_words, "背单词", 20));
        items.add(new FocusLearnItem(R.mipmap.icon_focus_resumption, "专注复盘", 5));

    }

    /**
     * Lays items out in two columns with an ItemDecoration that sets horizontal insets by column.
     * An odd position (the right column, e.g. position 3) gets 7dp on the left and 24dp on the
     * right. An even position gets the mirror image, which leaves a 14dp gap between the columns
     * and 24dp at both outer edges.
     */
    public final void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                if (position % 2 == 1) {
                    outRect.left = FocusLearnUtils.dpToPx(7.0F);
                    outRect.right = FocusLearnUtils.dpToPx(24.0F);
                } else {
                    outRect.right = FocusLearnUtils.dpToPx(7.0F);
                    outRect.left = FocusLearnUtils.dpToPx(24.0F);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FocusLearnAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }
}
