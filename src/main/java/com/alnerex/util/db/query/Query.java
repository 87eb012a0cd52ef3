package com.alnerex.util.db.query;

/**
 * 查询语句的父接口
 */

public interface Query {


    /*

    <query>

    	<name/>
    	<handler/>
    
    	<criteria>
    		<required/>
    		<restriction/>
    		<name/>
    		<value/>
    	
    	</criteria>	
    
    	<order>
    	<order>
    
    </query>
    
    */
    

}
