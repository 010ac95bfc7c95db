package obvatia.util;

/**
 * The web clients that have an SNMP bridge; one bridge per type.
 */
public enum AbsSnmpAgentType {
	/**
	 * Each constant can have at most one live bridge at a time.
	 */
	WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS,
	WEBCLIENTREPLACESMARTBARCODE
}
