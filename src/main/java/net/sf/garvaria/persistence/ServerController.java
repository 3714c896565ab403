package net.sf.garvaria.persistence;

/**
 * A marker interface for server controllers.
 * 
 */
public interface ServerController {

}
