package br.com.miletix.winthor.modulo38.mobile.ui.menu;

/**
 * It has no fields or methods, so it carries no behaviour.
 */
public class MenuActivity_$$ExternalSynthetic0 {}
