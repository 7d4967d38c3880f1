package fr.pcsoft.wdjava.framework.ihm;

/**
 * Elément d'un menu (menu, option) : les conteneurs et options de ihm.menu en dérivent.
 */
public interface MenuItemBase
{
}
