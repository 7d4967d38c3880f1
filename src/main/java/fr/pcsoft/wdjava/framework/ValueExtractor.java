/*
 * Pulls from a value the field that MultiKeyComparator compares.
 */
package fr.pcsoft.wdjava.framework;

interface ValueExtractor
{
   public WDObjet extractValue(WDObjet o);
}
