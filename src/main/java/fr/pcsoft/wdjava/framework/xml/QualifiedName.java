package fr.pcsoft.wdjava.framework.xml;

/**
 * Encapsulation d'un nom de tag XML.<br>
 * Les éléments 'namespace' et 'prefix' sont optionnels
 * 
 */
public class QualifiedName {
/**
 * Flag à utiliser pour désactiver la gestion des namespaces.
 */
    private static final boolean DISABLED_FLAG = false;

    /**
     * Namespace du tag XML (chaîne vide si absent).
     * 
     */
    private final String namespace;


    /**
     * Prefixe utilisé pour le namespace, si nécessaire (chaîne vide si absent).
     */
     private final  String prefix;

     /**
     *  Local name du tag XML
     */
    private final String localName;

    public QualifiedName(String sa) {
        this("",sa,"");

    }

    public QualifiedName(String sa, String sb) {
        this(sa,sb,"");

    }

    public QualifiedName(String sa, String sb, String sc) {

        sa=(sa==null)?"":sa;
        this.namespace=DISABLED_FLAG?"":sa;
        this.localName=(sb==null)?"":sb;
        this.prefix=(sc==null)?"":sc;
    }

    /**
     * Accesseur de l'attribut namespace.
     * 
     * @return namespace
     */
    public final String getNamespace() {
        return this.namespace;
    }

    /**
     * Accesseur de l'attribut prefix.
     * 
     * @return prefix
     */
    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Accesseur de l'attribut localName.
     * 
     * @return localName
     */
    public final String getLocalName() {
        return this.localName;
    }

    @Override
    public boolean equals(Object obja) {
        boolean boolal=false;
        if(obja instanceof QualifiedName) {
            QualifiedName qnal=(QualifiedName) obja;
            if(namespace.equalsIgnoreCase(qnal.namespace)) {
                if(localName.equalsIgnoreCase(qnal.localName)) {
                    boolal=true;
                }
            }
        }
        return boolal;
    }

    @Override
    public int hashCode() {
        return namespace.toLowerCase().hashCode()^localName.toLowerCase().hashCode();
    }
}
