package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.IOException;

public class BinaryMemo extends WDChaine
{
   
   private static final String typeNameKey = decodeChars(prepareChars(""));

   // zone mémoire contenant les données
   BufferedInputStream stream;

   private static String decodeChars(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         switch (i % 5)
         {
            default:
               key = 93;
               break;
            case 3:
               key = 7;
               break;
            case 2:
               key = 84;
               break;
            case 1:
               key = 68;
               break;
            case 0:
               key = 34;
               break;
         }
         chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
   }

   private static char[] prepareChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] = (char) (0x5d ^ chars[0]);
      }
      return chars;
   }

   /**
    * Constructeur par défaut.
    */
   public BinaryMemo()
   {
      super();
   }

   public BinaryMemo(double cont)
   {
      super(new WDReel(cont));
   }

   public BinaryMemo(int cont)
   {
      super(new WDEntier(cont));
   }

   public BinaryMemo(WDObjet cont)
   {
      super(cont);
   }

   /**
    * Constructeur à partir d'un flux.
    * 
    * @param flux
    *           le flux à mettre en binaire.
    */
   public BinaryMemo(BufferedInputStream flux)
   {
      super("");
      stream = flux;
   }

   /**
    * Constructeur à partir d'une chaîne.
    */
   public BinaryMemo(String cont)
   {
      super(cont);
   }

   public BinaryMemo(boolean cont)
   {
      super(new WDBooleen(cont));
   }

   /**
    * 
    * {@inheritDoc}
    */
   @Override
   protected void finalize() throws Throwable
   {
      // On ferme le flux si besoin
      if (stream != null)
      {
         try
         {
            stream.close();
            stream = null;
         }
         catch (IOException e)
         {
            stream = null;
         }
      }
      super.finalize();
   }

   /**
    * Methode retournant le flux
    * 
    * @return le flux de la memo binaire.
    * @wd-noapi
    */
   public BufferedInputStream getFluxOctet()
   {
      return stream;
   }

   /*
    * (non-Javadoc) {@inheritDoc}
    * @see fr.pcsoft.wdjava.framework.WDObjet#getNomType()
    */
   @Override
   public String getNomType()
   {
      return WDMSG.getLibelle(typeNameKey);
   }

   /*
    * (non-Javadoc) {@inheritDoc}
    * @see fr.pcsoft.wdjava.framework.WDObjet#getTypeVar()
    */
   @Override
   public int getTypeVar()
   {
      return 30;
   }

   /*
    * (non-Javadoc) {@inheritDoc}
    * @see fr.pcsoft.wdjava.framework.WDObjet#isMemoBinaire()
    */
   @Override
   public boolean isMemoBinaire()
   {
      return true;
   }

   /**
    * Permet de positionner la valeur numérique de la mémo binaire.
    * 
    * @param v
    *           la valeur
    * @wd-noapi
    */
   @Override
   public void setValeur(double v)
   {
      super.setValeur(v);
      // On ferme le flux de la memo si besoin
      if (stream != null)
      {
         try
         {
            stream.close();
            stream = null;
         }
         catch (IOException e)
         {
            // R.A.S
            stream = null;
         }
      }
   }

   /**
    * Permet de positionner la valeur entière de la mémo binaire.
    * 
    * @param v
    *           la valeur
    * @wd-noapi
    */
   @Override
   public void setValeur(int v)
   {
      super.setValeur(v);
      // On ferme le flux de la memo si besoin
      if (stream != null)
      {
         try
         {
            stream.close();
            stream = null;
         }
         catch (IOException e)
         {
            // R.A.S
            stream = null;
         }
      }
   }

   /**
    * Permet de positionner la valeur alphanumérique de la mémo binaire.
    * 
    * @param v
    *           la valeur
    * @wd-noapi
    */
   @Override
   public void setValeur(String v)
   {
      super.setValeur(v);
      // On ferme le flux de la memo si besoin
      if (stream != null)
      {
         try
         {
            stream.close();
            stream = null;
         }
         catch (IOException e)
         {
            // R.A.S
            stream = null;
         }
      }
   }

   /**
    * Permet de positionner la valeur booléenne de la mémo binaire.
    * 
    * @param v
    *           la valeur
    * @wd-noapi
    */
   @Override
   public void setValeur(boolean v)
   {
      super.setValeur(v);
      // On ferme le flux de la memo si besoin
      if (stream != null)
      {
         try
         {
            stream.close();
            stream = null;
         }
         catch (IOException e)
         {
            // R.A.S
            stream = null;
         }
      }
   }
}
