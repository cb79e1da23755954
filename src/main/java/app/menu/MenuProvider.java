/*
 * Contract for a menu source: a title resource, an icon and top-level entries.
 */
package app.menu;

public interface MenuProvider
{
	int getTitleRes();

	int getIcon();

	MenuEntry[] getChildren();
}
