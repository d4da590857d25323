/*
 * Abstract key whose output prefix MacKeyManager checks against each key entry's identifier.
 */
package crypto.mac;

import app.bytes.Bytes;

import cryptocore.KeyTemplates;

public abstract class MacKeyBase extends KeyTemplates {

    public abstract Bytes getOutputPrefix();

    public abstract SwitchMapHolder getParameters();

}
