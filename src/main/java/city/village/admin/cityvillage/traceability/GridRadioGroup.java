/*
 * Lays out the group's child buttons in a grid of columnNum equal-width columns with a 1-pixel gap
 * between cells and at the edges, instead of RadioGroup's single row or column. The column count
 * comes from the first GridRadioGroup attribute in XML, or from setColumnNum. onMeasure gives
 * every child the same exact width and sizes the group to fit all rows; onLayout then places
 * children row by row using the sizes measured there, so it relies on a measure pass running
 * first.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import city.village.admin.cityvillage.R;

public class GridRadioGroup extends RadioGroup {
    /**
     * Must be positive, since both passes divide by it and take a remainder by it. A new value
     * takes effect on the next measure and layout pass.
     */
    private int columnNum = 2;//每行显示几个radioButton

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Context c = context;
        TypedArray typedArray = c.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GridRadioGroup, 0, 0);

        try {
            // Index 0 is the first attribute in the GridRadioGroup styleable; with no value set
            // the column count stays 2.
            columnNum = typedArray.getInt(0, 2);
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();//RadioGroup拥有几个RadioButton
        int lineNum = 0;//第几行RadioButton,初始为0
        for (int i = 0; i < childCount; i++) {
            View RadioButton = getChildAt(i);
            int itemWidth = RadioButton.getMeasuredWidth();//获取单个RadioButton的宽度
            int itemHeight = RadioButton.getMeasuredHeight();//获取单个RadioButton的高度
            // Cells fill left to right and wrap every columnNum children. With 2 columns, child 3
            // is in column 1 of row 1, so left = width + 2 and top = height + 2.
            int tempColumnNum = i % columnNum;
            if (i > 0 && tempColumnNum == 0) lineNum++;//换到下一行时行数+1
            int left = tempColumnNum * itemWidth + tempColumnNum + 1;//左端坐标
            int top = lineNum * itemHeight + lineNum + 1;//上端坐标
            int right = left + itemWidth;//右端坐标
            int buttom = top + itemHeight;//下端坐标
            RadioButton.layout(left, top, right, buttom);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 每列之间及两侧各留1像素间隔，剩余宽度平分给每列
        int width = (MeasureSpec.getSize(widthMeasureSpec) - (columnNum + 1)) / columnNum;
        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View RadioButton = getChildAt(i);
            // The height spec 0 is UNSPECIFIED, so each child takes its natural height; only the
            // last child's height is kept and used for every row.
            RadioButton.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);//按照获取到的宽度去衡量子RadioButton
            height = RadioButton.getMeasuredHeight();//获取子RadioButton的高度

        }

        // Rounds the row count up. For example, 5 children in 2 columns give 3 rows and a height
        // of 3h + 4, counting one gap above each row and one below the last.
        int tempColumn = childCount % columnNum;
        int tempLine = childCount / columnNum;
        if (tempColumn != 0) tempLine += 1;
        int radioGroupHeight = height * (tempLine) + (tempLine + 1);
        setMeasuredDimension(widthMeasureSpec, radioGroupHeight);//衡量RadioGroup

    }

    /**
     * 设置列数
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

}
