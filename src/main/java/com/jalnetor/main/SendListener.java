package com.jalnetor.main;

public interface SendListener {
     /**
      * JalneTorGame keeps one instance in slistener.
      */
     public void send(int index);
}
