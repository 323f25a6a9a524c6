package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of brick__bottom_sheet_option: a clickable option row of a bottom sheet, with its icon.
 * Variables: text and clickListener.
 */
public final class BrickBottomSheetOptionBinding extends ClickableTextBinding {
    public final ImageView bottomSheetOptionIcon;
    public final TextView bottomSheetOptionText;

    public BrickBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.bottomSheetOptionText));
        this.bottomSheetOptionIcon = root.findViewById(R.id.bottomSheetOptionIcon);
        this.bottomSheetOptionText = root.findViewById(R.id.bottomSheetOptionText);
    }
}
