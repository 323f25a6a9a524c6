package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of brick__bottom_sheet_other_sharing_options: the clickable row that shares through the
 * other apps, with its icon. Variables: text and clickListener.
 */
public final class BrickBottomSheetOtherSharingOptionsBinding extends ClickableTextBinding {
    public final ImageView otherSharingOptionsIcon;
    public final TextView otherSharingOptionsText;

    public BrickBottomSheetOtherSharingOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.otherSharingOptionsText));
        this.otherSharingOptionsIcon = root.findViewById(R.id.otherSharingOptionsIcon);
        this.otherSharingOptionsText = root.findViewById(R.id.otherSharingOptionsText);
    }
}
