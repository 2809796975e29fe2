package com.app.Model;

/**
 * A category that AppContoller keeps in its list.
 */
public class CategoriesList {
}
