/*
 * Maps each SoapDataType constant, by ordinal, to a fixed case number from 1 to 12 so code can
 * switch on it. Constants not listed keep 0. Each NoSuchFieldError catch means that if a listed
 * constant is absent from the enum at runtime, its slot stays 0 and class initialisation still
 * succeeds.
 */
package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.ws.model.type.SoapDataType;

class WsTypeMap
{
	/**
	 * The array has one slot per enum constant. For example, if INTEGER had ordinal 0, then
	 * DATA_TYPE_CASES[0] would hold 1.
	 */
	static final int[]	DATA_TYPE_CASES	= new int[SoapDataType.values().length];
	static
	{
		try
		{
			DATA_TYPE_CASES[SoapDataType.INTEGER.ordinal()] = 1;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.DOUBLE.ordinal()] = 2;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.DECIMAL.ordinal()] = 3;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.DATE_TIME.ordinal()] = 4;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.DATE.ordinal()] = 5;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.TIME.ordinal()] = 6;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.LONG.ordinal()] = 7;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.BOOLEAN.ordinal()] = 8;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.BASE_64.ordinal()] = 9;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.BASE_64_2.ordinal()] = 10;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.DURATION.ordinal()] = 11;
		}
		catch(NoSuchFieldError e)
		{
		}
		try
		{
			DATA_TYPE_CASES[SoapDataType.STRING.ordinal()] = 12;
		}
		catch(NoSuchFieldError e)
		{
		}
	}
}
