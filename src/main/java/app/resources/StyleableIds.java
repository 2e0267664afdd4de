package app.resources;

/**
 * Each int[] below lists the attribute resource ids for one styleable. Each int field whose name
 * starts with that array's name is the position of one attribute inside it. When an array is
 * passed to obtainStyledAttributes, the TypedArray that comes back has one slot per id, in the
 * same order. So an offset is only meaningful against the array named in its prefix. Every array
 * here is in ascending numeric order, and its offsets count up from 0 in that same order.
 * Inserting or removing an id shifts every later attribute, so all following offsets in that array
 * must be renumbered together. All members are static; the class is abstract so it is not
 * instantiated.
 */
public abstract class StyleableIds {
	/**
	 * The ids skip from 0x7f0404c7 to 0x7f0404ca, so an offset cannot be found by subtracting the
	 * first id. selectableRectDrawable is 0x7f0404ca, five above the first id, yet its offset is
	 * 3. The nine offsets run from 0 to 8.
	 */
	public static int[] AppThemeAttributes = {
			0x7f0404c5, 0x7f0404c6, 0x7f0404c7,
			0x7f0404ca, 0x7f0404cb, 0x7f0404cc,
			0x7f0404cd, 0x7f0404ce, 0x7f0404cf
	};
	/**
	 * <p>This symbol is the offset where the {@code selectableDrawableColor}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableDrawableColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code selectableDrawableColorDefault}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableDrawableColorDefault = 1;
	/**
	 * <p>This symbol is the offset where the {@code selectableDrawableColorInverse}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableDrawableColorInverse = 2;
	/**
	 * <p>This symbol is the offset where the {@code selectableRectDrawable}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRectDrawable = 3;
	/**
	 * <p>This symbol is the offset where the {@code selectableRectDrawableColored}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRectDrawableColored = 4;
	/**
	 * <p>This symbol is the offset where the {@code selectableRectDrawableInverse}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRectDrawableInverse = 5;
	/**
	 * <p>This symbol is the offset where the {@code selectableRoundedRectDrawable}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRoundedRectDrawable = 6;
	/**
	 * <p>This symbol is the offset where the {@code selectableRoundedRectDrawableColored}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRoundedRectDrawableColored = 7;
	/**
	 * <p>This symbol is the offset where the {@code selectableRoundedRectDrawableInverse}
	 * attribute's value can be found in the {@link #AppThemeAttributes} array.
	 */
	public static int AppThemeAttributes_selectableRoundedRectDrawableInverse = 8;
	/**
	 * 0x7f040509 (srlClassicsSpinnerStyle) is shared with ClassicsFooter and ClassicsHeader, where
	 * it is also at offset 1. That match comes only from the ascending order of the ids, so it
	 * should not be relied on across arrays.
	 */
	public static int[] BallPulseFooter = {
			0x7f040508, 0x7f040509, 0x7f040537
	};
	/**
	 * <p>This symbol is the offset where the {@code srlAnimatingColor}
	 * attribute's value can be found in the {@link #BallPulseFooter} array.
	 */
	public static int BallPulseFooter_srlAnimatingColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlClassicsSpinnerStyle}
	 * attribute's value can be found in the {@link #BallPulseFooter} array.
	 */
	public static int BallPulseFooter_srlClassicsSpinnerStyle = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlNormalColor}
	 * attribute's value can be found in the {@link #BallPulseFooter} array.
	 */
	public static int BallPulseFooter_srlNormalColor = 2;
	/**
	 * 0x7f040507 and 0x7f040538 also appear in ClassicsFooter, ClassicsHeader and
	 * SmartRefreshLayout, and they are the same attributes (srlAccentColor and srlPrimaryColor).
	 * Here they sit at offsets 0 and 2, with srlEnableHorizontalDrag between them at 1.
	 */
	public static int[] BezierRadarHeader = {
			0x7f040507, 0x7f040519, 0x7f040538
	};
	/**
	 * <p>This symbol is the offset where the {@code srlAccentColor}
	 * attribute's value can be found in the {@link #BezierRadarHeader} array.
	 */
	public static int BezierRadarHeader_srlAccentColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableHorizontalDrag}
	 * attribute's value can be found in the {@link #BezierRadarHeader} array.
	 */
	public static int BezierRadarHeader_srlEnableHorizontalDrag = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlPrimaryColor}
	 * attribute's value can be found in the {@link #BezierRadarHeader} array.
	 */
	public static int BezierRadarHeader_srlPrimaryColor = 2;
	/**
	 * This array has the same six ids in the same order as CustomButton, so the two sets of
	 * offsets agree one for one. If one array changes and the other does not, they no longer
	 * agree, and the offsets of each must then follow their own array.
	 */
	public static int[] BoldTextView = {
			0x7f04008c, 0x7f0401e8, 0x7f04029d, 0x7f0404a5, 0x7f040540, 0x7f040602
	};
	/**
	 * <p>This symbol is the offset where the {@code bottomDrawableSvg}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_bottomDrawableSvg = 0;
	/**
	 * <p>This symbol is the offset where the {@code endDrawableSvg}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_endDrawableSvg = 1;
	/**
	 * <p>This symbol is the offset where the {@code isBold}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_isBold = 2;
	/**
	 * <p>This symbol is the offset where the {@code rtlsupport}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_rtlsupport = 3;
	/**
	 * <p>This symbol is the offset where the {@code startDrawableSvg}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_startDrawableSvg = 4;
	/**
	 * <p>This symbol is the offset where the {@code topDrawableSvg}
	 * attribute's value can be found in the {@link #BoldTextView} array.
	 */
	public static int BoldTextView_topDrawableSvg = 5;
	/**
	 * There are 11 ids, so valid offsets run from 0 to 10. The seven entries from 0x7f040507 to
	 * 0x7f040512 are the same as the start of ClassicsHeader. After that the two arrays differ, as
	 * described at ClassicsHeader.
	 */
	public static int[] ClassicsFooter = {
			0x7f040507, 0x7f040509, 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f040511, 0x7f040512, 0x7f040527, 0x7f040538, 0x7f04053c
	};
	/**
	 * <p>This symbol is the offset where the {@code srlAccentColor}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlAccentColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlClassicsSpinnerStyle}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableArrow}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableArrow = 2;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableArrowSize}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableArrowSize = 3;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableMarginRight}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableMarginRight = 4;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableProgress}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableProgress = 5;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableProgressSize}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableProgressSize = 6;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableSize}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlDrawableSize = 7;
	/**
	 * <p>This symbol is the offset where the {@code srlFinishDuration}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlFinishDuration = 8;
	/**
	 * <p>This symbol is the offset where the {@code srlPrimaryColor}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlPrimaryColor = 9;
	/**
	 * <p>This symbol is the offset where the {@code srlTextSizeTitle}
	 * attribute's value can be found in the {@link #ClassicsFooter} array.
	 */
	public static int ClassicsFooter_srlTextSizeTitle = 10;
	/**
	 * This array is the ClassicsFooter list plus 0x7f04051a (srlEnableLastTime), 0x7f04053b
	 * (srlTextSizeTime) and 0x7f04053d (srlTextTimeMarginTop). The extra id at offset 8 pushes
	 * every later shared attribute one place further along. For example, srlFinishDuration is 8 in
	 * ClassicsFooter but 9 here, and srlPrimaryColor is 9 there but 10 here. Offsets for the same
	 * attribute cannot be reused between the two arrays.
	 */
	public static int[] ClassicsHeader = {
			0x7f040507, 0x7f040509, 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f040511, 0x7f040512, 0x7f04051a, 0x7f040527, 0x7f040538, 0x7f04053b, 0x7f04053c, 0x7f04053d
	};
	/**
	 * <p>This symbol is the offset where the {@code srlAccentColor}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlAccentColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlClassicsSpinnerStyle}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlClassicsSpinnerStyle = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableArrow}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableArrow = 2;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableArrowSize}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableArrowSize = 3;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableMarginRight}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableMarginRight = 4;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableProgress}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableProgress = 5;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableProgressSize}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableProgressSize = 6;
	/**
	 * <p>This symbol is the offset where the {@code srlDrawableSize}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlDrawableSize = 7;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableLastTime}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlEnableLastTime = 8;
	/**
	 * <p>This symbol is the offset where the {@code srlFinishDuration}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlFinishDuration = 9;
	/**
	 * <p>This symbol is the offset where the {@code srlPrimaryColor}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlPrimaryColor = 10;
	/**
	 * <p>This symbol is the offset where the {@code srlTextSizeTime}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlTextSizeTime = 11;
	/**
	 * <p>This symbol is the offset where the {@code srlTextSizeTitle}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlTextSizeTitle = 12;
	/**
	 * <p>This symbol is the offset where the {@code srlTextTimeMarginTop}
	 * attribute's value can be found in the {@link #ClassicsHeader} array.
	 */
	public static int ClassicsHeader_srlTextTimeMarginTop = 13;
	/**
	 * This array is identical to BoldTextView, and so are its offsets. 0x7f04029d (isBold) is
	 * offset 2 here but offset 7 in CustomDynamicButton.
	 */
	public static int[] CustomButton = {
			0x7f04008c, 0x7f0401e8, 0x7f04029d, 0x7f0404a5, 0x7f040540, 0x7f040602
	};
	/**
	 * <p>This symbol is the offset where the {@code bottomDrawableSvg}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_bottomDrawableSvg = 0;
	/**
	 * <p>This symbol is the offset where the {@code endDrawableSvg}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_endDrawableSvg = 1;
	/**
	 * <p>This symbol is the offset where the {@code isBold}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_isBold = 2;
	/**
	 * <p>This symbol is the offset where the {@code rtlsupport}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_rtlsupport = 3;
	/**
	 * <p>This symbol is the offset where the {@code startDrawableSvg}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_startDrawableSvg = 4;
	/**
	 * <p>This symbol is the offset where the {@code topDrawableSvg}
	 * attribute's value can be found in the {@link #CustomButton} array.
	 */
	public static int CustomButton_topDrawableSvg = 5;
	/**
	 * isBold (0x7f04029d) is the largest id in this array, so it comes last at offset 7, after the
	 * six btn_ attributes and haveBg. The btn_ ids are consecutive, from 0x7f04009e to 0x7f0400a3,
	 * and take offsets 0 to 5.
	 */
	public static int[] CustomDynamicButton = {
			0x7f04009e, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2, 0x7f0400a3, 0x7f04026b, 0x7f04029d
	};
	/**
	 * <p>This symbol is the offset where the {@code btn_bg}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_bg = 0;
	/**
	 * <p>This symbol is the offset where the {@code btn_height}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_height = 1;
	/**
	 * <p>This symbol is the offset where the {@code btn_progress_color}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_progress_color = 2;
	/**
	 * <p>This symbol is the offset where the {@code btn_text}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_text = 3;
	/**
	 * <p>This symbol is the offset where the {@code btn_text_color}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_text_color = 4;
	/**
	 * <p>This symbol is the offset where the {@code btn_text_size}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_btn_text_size = 5;
	/**
	 * <p>This symbol is the offset where the {@code haveBg}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_haveBg = 6;
	/**
	 * <p>This symbol is the offset where the {@code isBold}
	 * attribute's value can be found in the {@link #CustomDynamicButton} array.
	 */
	public static int CustomDynamicButton_isBold = 7;
	/**
	 * This is a single-entry array, so the only valid offset is 0. Its id, 0x7f0402a2, is a
	 * different attribute from isBold (0x7f04029d), which the button and text view arrays use. The
	 * two names are not interchangeable.
	 */
	public static int[] CustomTextInputField = {
			0x7f0402a2
	};
	/**
	 * <p>This symbol is the offset where the {@code is_bold}
	 * attribute's value can be found in the {@link #CustomTextInputField} array.
	 */
	public static int CustomTextInputField_is_bold = 0;
	/**
	 * There are five ids with offsets 0 to 4. dotDiameter and dotGap have adjacent ids, 0x7f0401c7
	 * and 0x7f0401c8, at offsets 2 and 3.
	 */
	public static int[] InkPageIndicator = {
			0x7f040039, 0x7f04018b, 0x7f0401c7, 0x7f0401c8, 0x7f04046a
	};
	/**
	 * <p>This symbol is the offset where the {@code animationDuration}
	 * attribute's value can be found in the {@link #InkPageIndicator} array.
	 */
	public static int InkPageIndicator_animationDuration = 0;
	/**
	 * <p>This symbol is the offset where the {@code currentPageIndicatorColor}
	 * attribute's value can be found in the {@link #InkPageIndicator} array.
	 */
	public static int InkPageIndicator_currentPageIndicatorColor = 1;
	/**
	 * <p>This symbol is the offset where the {@code dotDiameter}
	 * attribute's value can be found in the {@link #InkPageIndicator} array.
	 */
	public static int InkPageIndicator_dotDiameter = 2;
	/**
	 * <p>This symbol is the offset where the {@code dotGap}
	 * attribute's value can be found in the {@link #InkPageIndicator} array.
	 */
	public static int InkPageIndicator_dotGap = 3;
	/**
	 * <p>This symbol is the offset where the {@code pageIndicatorColor}
	 * attribute's value can be found in the {@link #InkPageIndicator} array.
	 */
	public static int InkPageIndicator_pageIndicatorColor = 4;
	/**
	 * There are eight ids with offsets 0 to 7. maxYear comes before minYear because its id is
	 * smaller, not because of its meaning.
	 */
	public static int[] PersianDatePicker = {
			0x7f0401a9, 0x7f0401aa, 0x7f04040b, 0x7f040416, 0x7f0404d0, 0x7f0404d1, 0x7f0404d2, 0x7f040649
	};
	/**
	 * <p>This symbol is the offset where the {@code displayDescription}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_displayDescription = 0;
	/**
	 * <p>This symbol is the offset where the {@code displayMonthNames}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_displayMonthNames = 1;
	/**
	 * <p>This symbol is the offset where the {@code maxYear}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_maxYear = 2;
	/**
	 * <p>This symbol is the offset where the {@code minYear}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_minYear = 3;
	/**
	 * <p>This symbol is the offset where the {@code selectedDay}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_selectedDay = 4;
	/**
	 * <p>This symbol is the offset where the {@code selectedMonth}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_selectedMonth = 5;
	/**
	 * <p>This symbol is the offset where the {@code selectedYear}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_selectedYear = 6;
	/**
	 * <p>This symbol is the offset where the {@code yearRange}
	 * attribute's value can be found in the {@link #PersianDatePicker} array.
	 */
	public static int PersianDatePicker_yearRange = 7;
	/**
	 * There are five ids with offsets 0 to 4. The order follows the ids, which here match the
	 * alphabetical order of the names: color, fill, size, stroke, useCenter.
	 */
	public static int[] RadialProgressView = {
			0x7f04011e, 0x7f040226, 0x7f0404f6, 0x7f040555, 0x7f040629
	};
	/**
	 * <p>This symbol is the offset where the {@code color}
	 * attribute's value can be found in the {@link #RadialProgressView} array.
	 */
	public static int RadialProgressView_color = 0;
	/**
	 * <p>This symbol is the offset where the {@code fill}
	 * attribute's value can be found in the {@link #RadialProgressView} array.
	 */
	public static int RadialProgressView_fill = 1;
	/**
	 * <p>This symbol is the offset where the {@code size}
	 * attribute's value can be found in the {@link #RadialProgressView} array.
	 */
	public static int RadialProgressView_size = 2;
	/**
	 * <p>This symbol is the offset where the {@code stroke}
	 * attribute's value can be found in the {@link #RadialProgressView} array.
	 */
	public static int RadialProgressView_stroke = 3;
	/**
	 * <p>This symbol is the offset where the {@code useCenter}
	 * attribute's value can be found in the {@link #RadialProgressView} array.
	 */
	public static int RadialProgressView_useCenter = 4;
	/**
	 * This array has 34 ids, so valid offsets run from 0 to 33; the last one is
	 * SmartRefreshLayout_srlReboundDuration. Several ids are shared with the header and footer
	 * arrays but sit at other positions. For example, 0x7f040538 (srlPrimaryColor) is offset 32
	 * here, 9 in ClassicsFooter and 2 in BezierRadarHeader. Its offsets are declared after those
	 * of SmartRefreshLayout_Layout, so the two name groups interleave in the source.
	 */
	public static int[] SmartRefreshLayout = {
			0x7f040507, 0x7f04050a, 0x7f04050b, 0x7f04050c, 0x7f040513, 0x7f040514, 0x7f040515, 0x7f040516, 0x7f040517, 0x7f040518, 0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e, 0x7f04051f, 0x7f040520, 0x7f040522, 0x7f040523, 0x7f040524, 0x7f040525, 0x7f040528, 0x7f040529, 0x7f04052c, 0x7f04052d, 0x7f04052e, 0x7f04052f, 0x7f040530, 0x7f040531, 0x7f040532, 0x7f040533, 0x7f040534, 0x7f040535, 0x7f040538, 0x7f040539
	};
	/**
	 * This is a separate two-entry array, not a section of SmartRefreshLayout, even though its
	 * name starts the same way. Its offsets 0 and 1 are the same numbers as
	 * SmartRefreshLayout_srlAccentColor and SmartRefreshLayout_srlDisableContentWhenLoading.
	 * Reading SmartRefreshLayout_Layout_layout_srlSpinnerStyle (1) from a TypedArray built from
	 * SmartRefreshLayout would return srlDisableContentWhenLoading instead. Always pair these
	 * offsets with this array.
	 */
	public static int[] SmartRefreshLayout_Layout = {
			0x7f040317, 0x7f040318
	};
	/**
	 * <p>This symbol is the offset where the {@code layout_srlBackgroundColor}
	 * attribute's value can be found in the {@link #SmartRefreshLayout_Layout} array.
	 */
	public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code layout_srlSpinnerStyle}
	 * attribute's value can be found in the {@link #SmartRefreshLayout_Layout} array.
	 */
	public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlAccentColor}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlAccentColor = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlDisableContentWhenLoading}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlDisableContentWhenLoading = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlDisableContentWhenRefresh}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlDisableContentWhenRefresh = 2;
	/**
	 * <p>This symbol is the offset where the {@code srlDragRate}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlDragRate = 3;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableAutoLoadMore}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableAutoLoadMore = 4;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableClipFooterWhenFixedBehind}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 5;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableClipHeaderWhenFixedBehind}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 6;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableFooterFollowWhenLoadFinished}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 7;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableFooterTranslationContent}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableFooterTranslationContent = 8;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableHeaderTranslationContent}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableLoadMore}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableLoadMore = 10;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableLoadMoreWhenContentNotFull}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 11;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableNestedScrolling}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableNestedScrolling = 12;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableOverScrollBounce}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableOverScrollBounce = 13;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableOverScrollDrag}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableOverScrollDrag = 14;
	/**
	 * <p>This symbol is the offset where the {@code srlEnablePreviewInEditMode}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnablePreviewInEditMode = 15;
	/**
	 * <p>This symbol is the offset where the {@code srlEnablePureScrollMode}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnablePureScrollMode = 16;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableRefresh}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableRefresh = 17;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableScrollContentWhenLoaded}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 18;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableScrollContentWhenRefreshed}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 19;
	/**
	 * <p>This symbol is the offset where the {@code srlFixedFooterViewId}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFixedFooterViewId = 20;
	/**
	 * <p>This symbol is the offset where the {@code srlFixedHeaderViewId}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFixedHeaderViewId = 21;
	/**
	 * <p>This symbol is the offset where the {@code srlFooterHeight}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFooterHeight = 22;
	/**
	 * <p>This symbol is the offset where the {@code srlFooterInsetStart}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFooterInsetStart = 23;
	/**
	 * <p>This symbol is the offset where the {@code srlFooterMaxDragRate}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFooterMaxDragRate = 24;
	/**
	 * <p>This symbol is the offset where the {@code srlFooterTranslationViewId}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFooterTranslationViewId = 25;
	/**
	 * <p>This symbol is the offset where the {@code srlFooterTriggerRate}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlFooterTriggerRate = 26;
	/**
	 * <p>This symbol is the offset where the {@code srlHeaderHeight}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlHeaderHeight = 27;
	/**
	 * <p>This symbol is the offset where the {@code srlHeaderInsetStart}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlHeaderInsetStart = 28;
	/**
	 * <p>This symbol is the offset where the {@code srlHeaderMaxDragRate}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlHeaderMaxDragRate = 29;
	/**
	 * <p>This symbol is the offset where the {@code srlHeaderTranslationViewId}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlHeaderTranslationViewId = 30;
	/**
	 * <p>This symbol is the offset where the {@code srlHeaderTriggerRate}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlHeaderTriggerRate = 31;
	/**
	 * <p>This symbol is the offset where the {@code srlPrimaryColor}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlPrimaryColor = 32;
	/**
	 * <p>This symbol is the offset where the {@code srlReboundDuration}
	 * attribute's value can be found in the {@link #SmartRefreshLayout} array.
	 */
	public static int SmartRefreshLayout_srlReboundDuration = 33;
	/**
	 * This is a single-entry array, so TaxiFindCancelSeekBar_type is the only valid offset, 0.
	 */
	public static int[] TaxiFindCancelSeekBar = {
			0x7f04061f
	};
	/**
	 * <p>This symbol is the offset where the {@code type}
	 * attribute's value can be found in the {@link #TaxiFindCancelSeekBar} array.
	 */
	public static int TaxiFindCancelSeekBar_type = 0;
	/**
	 * The six ids fall among the SmartRefreshLayout ids (0x7f040521 lies between 0x7f040520 and
	 * 0x7f040522) but none of them appear in that array. They have to be read through this array's
	 * own offsets, which run from 0 to 5.
	 */
	public static int[] TwoLevelHeader = {
			0x7f040521, 0x7f040526, 0x7f04052a, 0x7f04052b, 0x7f040536, 0x7f04053a
	};
	/**
	 * <p>This symbol is the offset where the {@code srlEnablePullToCloseTwoLevel}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0;
	/**
	 * <p>This symbol is the offset where the {@code srlEnableTwoLevel}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlEnableTwoLevel = 1;
	/**
	 * <p>This symbol is the offset where the {@code srlFloorDuration}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlFloorDuration = 2;
	/**
	 * <p>This symbol is the offset where the {@code srlFloorRage}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlFloorRage = 3;
	/**
	 * <p>This symbol is the offset where the {@code srlMaxRage}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlMaxRage = 4;
	/**
	 * <p>This symbol is the offset where the {@code srlRefreshRage}
	 * attribute's value can be found in the {@link #TwoLevelHeader} array.
	 */
	public static int TwoLevelHeader_srlRefreshRage = 5;
	/**
	 * All 19 ids are consecutive, from 0x7f0404ad to 0x7f0404bf. Only in this array does offset
	 * equal id minus 0x7f0404ad; for example, scv_handle_size is 0x7f0404ba, giving offset 13.
	 * Adding an attribute out of sequence would end that match.
	 */
	public static int[] scv_CropImageView = {
			0x7f0404ad, 0x7f0404ae, 0x7f0404af,
			0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
			0x7f0404b3, 0x7f0404b4, 0x7f0404b5,
			0x7f0404b6, 0x7f0404b7, 0x7f0404b8,
			0x7f0404b9, 0x7f0404ba, 0x7f0404bb,
			0x7f0404bc, 0x7f0404bd, 0x7f0404be,
			0x7f0404bf
	};
	/**
	 * <p>This symbol is the offset where the {@code scv_animation_duration}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_animation_duration = 0;
	/**
	 * <p>This symbol is the offset where the {@code scv_animation_enabled}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_animation_enabled = 1;
	/**
	 * <p>This symbol is the offset where the {@code scv_background_color}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_background_color = 2;
	/**
	 * <p>This symbol is the offset where the {@code scv_crop_enabled}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_crop_enabled = 3;
	/**
	 * <p>This symbol is the offset where the {@code scv_crop_mode}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_crop_mode = 4;
	/**
	 * <p>This symbol is the offset where the {@code scv_frame_color}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_frame_color = 5;
	/**
	 * <p>This symbol is the offset where the {@code scv_frame_stroke_weight}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_frame_stroke_weight = 6;
	/**
	 * <p>This symbol is the offset where the {@code scv_guide_color}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_guide_color = 7;
	/**
	 * <p>This symbol is the offset where the {@code scv_guide_show_mode}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_guide_show_mode = 8;
	/**
	 * <p>This symbol is the offset where the {@code scv_guide_stroke_weight}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_guide_stroke_weight = 9;
	/**
	 * <p>This symbol is the offset where the {@code scv_handle_color}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_handle_color = 10;
	/**
	 * <p>This symbol is the offset where the {@code scv_handle_shadow_enabled}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_handle_shadow_enabled = 11;
	/**
	 * <p>This symbol is the offset where the {@code scv_handle_show_mode}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_handle_show_mode = 12;
	/**
	 * <p>This symbol is the offset where the {@code scv_handle_size}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_handle_size = 13;
	/**
	 * <p>This symbol is the offset where the {@code scv_img_src}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_img_src = 14;
	/**
	 * <p>This symbol is the offset where the {@code scv_initial_frame_scale}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_initial_frame_scale = 15;
	/**
	 * <p>This symbol is the offset where the {@code scv_min_frame_size}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_min_frame_size = 16;
	/**
	 * <p>This symbol is the offset where the {@code scv_overlay_color}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_overlay_color = 17;
	/**
	 * <p>This symbol is the offset where the {@code scv_touch_padding}
	 * attribute's value can be found in the {@link #scv_CropImageView} array.
	 */
	public static int scv_CropImageView_scv_touch_padding = 18;
}
