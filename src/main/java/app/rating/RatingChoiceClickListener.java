/*
 * Forwards a button click to the rating overlay as an answer: classId 0 reports YES, 1 reports NO,
 * and any other value, such as 2 or -1, reports ALTERNATIVE through onActionClick.
 */
package app.rating;

import android.view.View;

public final class RatingChoiceClickListener implements View.OnClickListener {

    // Selects which answer a click reports
    public final int classId;
    /**
     * Overlay that receives the answer on every click; the clicked view passed to onClick is never
     * read.
     */
    public final RatingOverlayView callback;


    public RatingChoiceClickListener(RatingOverlayView ratingOverlayView, int classId) {
        this.classId = classId;
        this.callback = ratingOverlayView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.callback.onActionClick(RatingAnswer.YES);
                return;
            case 1:
                this.callback.onActionClick(RatingAnswer.NO);
                return;
            default:
                this.callback.onActionClick(RatingAnswer.ALTERNATIVE);
                return;
        }
    }
}
