/*
 * Names the anchor points NumberDrawer can align a drawn number to.
 */
package app.ui;

public enum Alignment {

	Left_Top,		Middle_Top,		Right_Top,
	Left_Bottom,	Middle_Bottom,	Right_Bottom,
	Middle_Middle
	;
}
