/*
 * Wraps a single ProtocolEnum value, type, in a mutable bean, and it stays null until set.
 */
package com.dorrerio.perfsuite.nocode.dto;

import com.dorrerio.perfsuite.nocode.dto.protocol.ProtocolEnum;

public class NOCodeProtocol {
    ProtocolEnum type;

    public ProtocolEnum getType() {
        return type;
    }

    public void setType(ProtocolEnum type) {
        this.type = type;
    }
}
