/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadanex.shoppinglist.business;

public final class ListaActivity$$ExternalSyntheticApiModelOutline0 {}
