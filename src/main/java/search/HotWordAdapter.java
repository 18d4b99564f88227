/*
 * Shows hot search words as coloured chips that pop in when bound. onCreateViewHolder gives each
 * new view a rounded background in a randomly chosen colour pair. onBindViewHolder sets the word,
 * runs a scale animation that lasts longer for later positions, and wires an ItemClickHandler when
 * clickListener is set. The class declares no constructor, so items, activity, random, corners and
 * colorPalette must be assigned before the list is laid out.
 */
package search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcore.TaggedHolder;

import com.example.search.SearchActivity;
import com.example.search.model.HotWordInfo;
import com.welrovan.sidebar.view.ItemClickHandler;

import java.util.ArrayList;
import java.util.Random;

import launcher.launcher.note.R;

public final class HotWordAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public SearchActivity activity;

    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    /**
     * Radii for RoundRectShape, which needs either null or at least eight values.
     */
    public float[] corners;
    public Random random;
    /**
     * Needs at least ten rows, since a row is picked with nextInt(10), and each row needs two
     * colour strings that Color.parseColor accepts.
     */
    public String[][] colorPalette;
    public TaggedHolder clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordViewHolder viewHolder = (HotWordViewHolder) holder;

        viewHolder.title.setText(((HotWordInfo) items.get(position)).word);


        // Keyframes 0, 1, 1 make the title grow during the first half and then hold at full size.
        // The duration is 350 ms plus 80 ms per position, so position 3 gives 590 ms.
        scaleXAnimator = ObjectAnimator.ofFloat(viewHolder.title, "scaleX", new float[]{0.0f, 1.0f, 1.0f});
        scaleYAnimator = ObjectAnimator.ofFloat(viewHolder.title, "scaleY", new float[]{0.0f, 1.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration((position * 80) + 350);
        animatorSet.start();

        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickHandler(3, this, viewHolder));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.hot_word_item, parent, false);
        HotWordViewHolder viewHolder = new HotWordViewHolder(v);
        viewHolder.title = (TextView) v.findViewById(R.id.title);

        // The colour is fixed per created view, so a recycled view keeps its colour when it is
        // bound to another word.
        int colorIndex = random.nextInt(10);

        RoundRectShape roundRectShape = new RoundRectShape(corners, null, null);

        ShapeDrawable selectedBackground = new ShapeDrawable(roundRectShape);
        selectedBackground.getPaint().setColor(Color.parseColor(colorPalette[colorIndex][1]));
        selectedBackground.getPaint().setAntiAlias(true);

        ShapeDrawable pressedBackground = new ShapeDrawable(roundRectShape);
        pressedBackground.getPaint().setColor(Color.parseColor(colorPalette[colorIndex][0]));
        pressedBackground.getPaint().setAntiAlias(true);

        StateListDrawable drawableBg = new StateListDrawable();
        drawableBg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused}, selectedBackground);
        drawableBg.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_window_focused}, selectedBackground);
        // StateListDrawable uses the first matching state set, so the empty set comes last as the
        // fallback; row 1 shows while pressed or selected with window focus, and row 0 otherwise.
        drawableBg.addState(new int[]{}, pressedBackground);
        viewHolder.title.setBackgroundDrawable(drawableBg);
        return viewHolder;
    }
}
