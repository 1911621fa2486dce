/*
 * Declares four callbacks, each given a View, which an implementer fills in for the phases of
 * items appearing on and leaving the screen.
 */
package example.alsadek.com.parentsadekapp.AnimationSlider;

import android.view.View;

public interface BaseAnimationInterface {
    public void onNextItemAppear(View view);
    public void onPrepareNextItemShowInScreen(View view);
    public void onPrepareCurrentItemLeaveScreen(View view);
    public void onCurrentItemDisappear(View view);
}
