/*
 * A single constant array of integer ids published under the name ActionBar.
 */
package app.attr;

public abstract class AttrIds {
    public static final int[] ActionBar = {16842948, 16842987, 16842993, 2130903470, 2130903471, 2130903472, 2130903473,
            2130903474, 2130903623, 2130903922, 2130903978, 2130903990};
}
