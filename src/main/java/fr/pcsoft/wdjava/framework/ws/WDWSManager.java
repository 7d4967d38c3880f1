package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.model.Definitions;
import fr.pcsoft.wdjava.framework.ws.model.WsdlParser;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Manager qui gére tous les clients et toutes les déclarations de WebService.
 */
public class WDWSManager {
	private static final String[] messageKeys = { decode(toChars("")),  //0
			decode(toChars("")),  //1
			decode(toChars("")), //2
	};

	private static final HashMap<String,String> declaredServices=new HashMap<>(5);
	private static HashMap<String,WDWSClient> clients=null;
	private static HashMap<String, SoftReference<Definitions>> documentCache=new HashMap<>(5); // Cache des documents WSDL

	/**
	 * Permet de lier un nom générique avec une URL qui décrit le WebService.
	 * @param __identifiant - L'identifiant de webservice
	 * @param __serviceWSDL - L'url du fichier WSDL
	 */
	public final static void declarerWebService(String __identifiant, String __serviceWSDL)
	{
		String key=__identifiant.toLowerCase();
		Logger.logUnlessSilent(declaredServices.get(key)==null,messageKeys[0]);
		declaredServices.put(key,__serviceWSDL);
	}

	/**
	 * Met un document WSDL dans le cache, sous l'URL du fichier WSDL.
	 * @param __serviceWSDL - L'url du fichier WSDL
	 * @param __document - Le document qui décrit le WebService
	 */
	public final static void ajouterDocumentWSDL(String __serviceWSDL, Definitions __document) {
		documentCache.put(__serviceWSDL.toLowerCase(),new SoftReference<>(__document));
	}

	public final static WDWSClient getClientWS(String __identifiant,String __serviceURL) {
		String key=__identifiant.toLowerCase();
		WDWSClient client=(clients!=null)?clients.get(key):null; // Tentative de récupération du client
		if (client==null) // Client non-trouvé
		{
			client=new WDWSClient(key,__serviceURL);
			if (clients==null) // Table des clients pas encore créée
				clients=new HashMap<>();
			clients.put(key,client);
		}
		else  // Client trouvé
			client.setServiceWS(__serviceURL);
		return client; // Le client peut être retourné.
	}

	/**
	 * Permet d'obtenir une référence sur un document
	 * @param __plug - Le service dont il faut obtenir la définition.
	 */
	public final static Definitions getDocumentWSDL(String __plug) {
		String key=__plug.toLowerCase();
		// Recherche du service WebService dans la liste des services déclarés.
		String serviceURL=declaredServices.get(key);
		if (serviceURL==null)
			WDErreurManager.lancerErreur(new String[]{WDMSG.formatMessageOneArg(messageKeys[2],__plug)});

		SoftReference ref=documentCache.get(serviceURL.toLowerCase());
		if (ref!=null)
			if (ref.get()!=null)
				return (Definitions)ref.get();

		Definitions document=null;
		WsdlParser parser=new WsdlParser();
		try
		{
			document=parser.parse(serviceURL);
			documentCache.put(serviceURL.toLowerCase(),new SoftReference(document));
		}
		catch(WsException e) {
			WDErreurManager.lancerErreur(e.getCode(),new String[] {WDMSG.formatMessageOneArg(messageKeys[1],serviceURL),e.getMessage()});
		}
		return document;
	}

	private static String decode(char[] data) {
		char[] EffectiveChars = data;
		int effectiveLenght = EffectiveChars.length;
		char decodedChar;
		int k;
		int l;
		for (k = 0; effectiveLenght > k; ++k) {
			switch (k % 5) {
			case 0:
				l = 40;
				break;
			case 1:
				l = 123;
				break;
			case 2:
				l = 22;
				break;
			case 3:
				l = 115;
				break;
			default:
				l = 52;
				break;
			}
			decodedChar = data[k];
			l = (char) (l ^ decodedChar);
			EffectiveChars[k] = (char) l;
		}
		return new String(EffectiveChars).intern();
	}


	private static char[] toChars(String string) {
		char[] tempCharTab = string.toCharArray();
		if (tempCharTab.length == 1) {
			tempCharTab[0] ^= 0x34;
		}
		return tempCharTab;
	}

}
