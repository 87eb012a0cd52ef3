<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="webwork" prefix="ww" %>
<%@ taglib uri="alnerex" prefix="a" %>
<html>
<body>
<p>Merchant kinds: <a:resource name="'MerchantKind'"/></p>
<p>H: <a:resource name="'MerchantKind'" key="'H'"/></p>
<ww:bean name="'com.opensymphony.xwork.ActionSupport'">
<p>Amount: <a:format format="￥{0,number,#,##0.00}" value="1234.5"/></p>
</ww:bean>
</body>
</html>
