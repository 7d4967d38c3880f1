package fr.pcsoft.wdjava.framework.ihm.laf.edge;

/**
 * Bord (cadre intérieur ou extérieur) porté par un style.
 */
public interface Edge
{
}
